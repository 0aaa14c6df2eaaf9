/*
 * Stand-in for the synthetic view properties that the Kotlin Android Extensions compiler plugin
 * (Gradle only) generates for layout fragment_line_list_layout, as used by LineListFragment: each
 * property looks its view up in the fragment's view by id.
 */
package kotlinx.android.synthetic.main.fragment_line_list_layout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.velmenex.asproject.wutonglogics.R

/**
 * Looked up on each read; the plugin caches views per fragment.
 */
val Fragment.smartRefreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.smartRefreshLayout)

val Fragment.lineListHeader: ClassicsHeader
    get() = requireView().findViewById(R.id.line_list_header)

val Fragment.recyclerViewList: RecyclerView
    get() = requireView().findViewById(R.id.recycler_view_list)
