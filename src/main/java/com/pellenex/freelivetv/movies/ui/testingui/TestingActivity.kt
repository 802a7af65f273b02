/*
 * Shows a single TextView listing stored preference strings, one per line, read in a fixed key
 * order through the shared SharedPrefUtil instance.
 */
package com.pellenex.freelivetv.movies.ui.testingui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.binding.SingleTextBinding
import app.prefs.SharedPrefUtil
import com.pellenex.freelivetv.movies.R

class TestingActivity : AppCompatActivity() {

     lateinit var binding: SingleTextBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and not attached, so the layout root itself is the view that
        // gets cast to TextView and set as the content.
        var textView = layoutInflater.inflate(R.layout.single_text, null, false)
        if (textView == null) {
            throw NullPointerException("rootView")
        }

         var value = textView as TextView

         // The same TextView is passed for both constructor arguments, so binding.label at the end
         // of onCreate writes to the screen's root view.
         binding = SingleTextBinding(value , value)

        setContentView(value)

        // Double-checked creation: only the first caller that finds no instance, inside the class
        // lock, creates it, so every screen shares one SharedPrefUtil.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        // Must be assigned before any getSharedPrefUtil call, since reading the lateinit field
        // earlier throws UninitializedPropertyAccessException.
        sharedPrefUtil = SharedPrefUtil.instance!!

        // Keys are read in the order written, and key "120" is read four times, so its value shows
        // on four lines; the first value is followed by " \n " and each other value by "\n".
        var text = getSharedPrefUtil().getString("100")+" \n "+
        getSharedPrefUtil().getString("119")+"\n"+
                getSharedPrefUtil().getString("120")+"\n"+
                getSharedPrefUtil().getString("101")+"\n"+
                getSharedPrefUtil().getString("102")+"\n"+
                getSharedPrefUtil().getString("103")+"\n"+
                getSharedPrefUtil().getString("120")+"\n"+

                getSharedPrefUtil().getString("105")+"\n"+
                getSharedPrefUtil().getString("104")+"\n"+
                getSharedPrefUtil().getString("106")+"\n"+

                getSharedPrefUtil().getString("107")+"\n"+
                getSharedPrefUtil().getString("108")+"\n"+
                getSharedPrefUtil().getString("109")+"\n"+

                getSharedPrefUtil().getString("110")+"\n"+
                getSharedPrefUtil().getString("111")+"\n"+
                getSharedPrefUtil().getString("112")+"\n"+
                getSharedPrefUtil().getString("113")+"\n"+
                getSharedPrefUtil().getString("120")+"\n"+
                getSharedPrefUtil().getString("114")+"\n"+
                getSharedPrefUtil().getString("115")+"\n"+
                getSharedPrefUtil().getString("120")+"\n"+
                getSharedPrefUtil().getString("116")+"\n"+
                getSharedPrefUtil().getString("117")+"\n"+
                getSharedPrefUtil().getString("118")+"\n"

        binding.label.setText(text)


    }

    private fun getSharedPrefUtil() : SharedPrefUtil{
        return sharedPrefUtil
    }

    private lateinit var sharedPrefUtil : SharedPrefUtil
}
