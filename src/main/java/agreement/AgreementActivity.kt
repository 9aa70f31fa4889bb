/*
 * Shows the tools agreement text full screen. The agree button records acceptance through
 * AgreementUtils and then closes the screen.
 */
package agreement

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ch999.jiujibase.R
import com.ch999.lib.tools.utils.AgreementUtils

/**
 * The agreement screen: the tools open only after the user accepts here.
 */
class AgreementActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        findViewById<TextView>(R.id.tvAgreement).setText(R.string.tools_agreement_text)
        findViewById<Button>(R.id.btnAgree).setOnClickListener {
            // Acceptance is recorded before the screen closes. Leaving with back finishes the
            // activity without calling agree.
            AgreementUtils.agree()
            finish()
        }
    }
}
