/*
 * Shows one device's file list in a fragment that its own close button can hide. newInstance
 * stores the Device and FileInfoList as Gson JSON strings in the arguments, and onViewCreated
 * parses them back and fills the adapter. showFiles replaces the list and addFile extends it, and
 * both rewrite the count label. Both write to binding, so they may only be called after
 * onCreateView has assigned it.
 */
package com.ch999.lib.tools.fastsend.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.databinding.FragmentDeviceChatFileListBinding
import com.ch999.lib.tools.fastsend.view.adapter.DeviceChatFileAdapter
import com.google.gson.Gson

@SuppressLint("SetTextI18n")
class DeviceFileListFragment:Fragment() {
    companion object{
        fun newInstance(
            device:Device,
            fileInfoList: FileInfoList,
        ) = DeviceFileListFragment().apply {
            // Each object goes into the Bundle as JSON text, and onViewCreated reads it back under
            // the same key, "device" or "files".
            arguments = Bundle().also {
                it.putString("device", Gson().toJson(device))
                it.putString("files", Gson().toJson(fileInfoList))
            }
        }
    }
    private var device:Device? = null
    private var fileInfoList:FileInfoList? = null
    private val adapter by lazy {
        DeviceChatFileAdapter()
    }
    private lateinit var binding: FragmentDeviceChatFileListBinding

    /**
     * Hides the fragment rather than removing it, so it stays in the parent FragmentManager with
     * its adapter data and can be shown again.
     */
    private fun hideFragment(fragment: DeviceFileListFragment, view: View) {
        fragment.parentFragmentManager.beginTransaction()
            .hide(fragment)
            .commit()
    }

    fun showFiles(files: List<FileInfo>){
        adapter.setList(files)
        // N in the label is the size of the given list, so three files give "共3个文件".
        binding.tvFileCount.text = "共" + files.size + "个文件"

    }
    fun addFile(fileInfo: FileInfo){
        adapter.addData(fileInfo)
        // Counts after the add, so the label covers the adapter's whole list: two shown files plus
        // one added gives 3.
        binding.tvFileCount.text = "共" + adapter.data.size + "个文件"
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceChatFileListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener { view->
            hideFragment(this,view)
        }

        // The adapter is attached before parsing, so showFiles below fills a list that is already
        // bound to the RecyclerView.
        binding.rvFiles.adapter = adapter

        arguments?.let {
            // A parse failure, or a null file list reaching the !! below, is printed and
            // swallowed, and the list stays empty.
            try {
                device = Gson().fromJson(it.getString("device",""),Device::class.java)
                fileInfoList = Gson().fromJson(it.getString("files",""),FileInfoList::class.java)
                showFiles(fileInfoList!!.files)
            }catch (e:Exception){
                e.printStackTrace()
            }

        }

    }

}
