package core.activity

import android.content.Context
import android.os.Environment

import com.sollalor.submodule.utils.Debug

import core.obj.MyFile

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Walks the whole external storage in the background and logs how many files were found.
fun Context.get_all_file_in_device() {
    // walk() yields directories as well as files, root included, and toList() forces the full
    // traversal here.
    GlobalScope.launch {
        Debug.elog("-------start------")
        val list = Environment.getExternalStorageDirectory().walk()
            .map { MyFile(it.absolutePath) }.toList()
        Debug.elog("-------done------")
        Debug.elog(list.size)
    }
}
