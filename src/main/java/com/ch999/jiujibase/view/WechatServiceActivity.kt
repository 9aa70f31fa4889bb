/*
 * Shows two lists parsed from a JSON string extra named "list". WechatServiceActivity hosts
 * WechatServiceFragment, which builds a RecyclerView with a WechatServiceAdapter of
 * CustomerServiceBean items. PackagesActivity builds its RecyclerView directly, with a
 * PackagesGroupAdapter of ProductNewPackageBean.GoodsBean items. In both, a missing extra is
 * parsed as "[]", which gives an empty list.
 */
package com.ch999.jiujibase.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.fastjson.JSON
import com.ch999.jiujibase.aacBase.JiujiBaseMvvmFragment
import com.ch999.jiujibase.adapter.PackagesGroupAdapter
import com.ch999.jiujibase.adapter.WechatServiceAdapter
import com.ch999.jiujibase.data.CustomerServiceBean
import com.ch999.jiujibase.data.ProductNewPackageBean

/**
 * The WeChat customer-service staff passed as ?list= (JSON), each with a contact button that opens
 * the staff mini program. Route "app/native/wechatService".
 */
class WechatServiceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // one only on a fresh start keeps a second copy from stacking over it.
        if (savedInstanceState == null) {
            val fragment = WechatServiceFragment()
            // The activity's extras become the fragment's arguments, which is where inflateBinding
            // reads "list" from.
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        }
    }
}

class WechatServiceFragment : JiujiBaseMvvmFragment<ViewBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        val adapter = WechatServiceAdapter()
        adapter.setList(JSON.parseArray(arguments?.getString("list") ?: "[]", CustomerServiceBean::class.java))
        list.adapter = adapter
        // The RecyclerView becomes the root of a one-view binding, created through the interface's
        // single getRoot method.
        return ViewBinding { list }
    }
}

/**
 * The products of a package passed as ?list= (JSON); a row after the first opens its package
 * detail. Route "app/native/packages".
 */
class PackagesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        val adapter = PackagesGroupAdapter()
        adapter.setList(JSON.parseArray(intent.getStringExtra("list") ?: "[]", ProductNewPackageBean.GoodsBean::class.java))
        list.adapter = adapter
        setContentView(list)
    }
}
