/*
 * Shows a full-width, bottom-anchored dialog where the user picks one of six fixed report reasons
 * and submits it for the resource given by an id and a type. Tapping a row clears every other
 * mark, so at most one reason is selected. Submitting sends the first marked reason through the
 * view model, or shows a prompt toast if there is none. The view model's result LiveData decides
 * the outcome: code 0 shows a success toast, clears the marks and dismisses, while any other code
 * shows a failure toast and leaves the dialog open.
 */
package com.drabetro.zett.index.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabetro.zett.R
import com.drabetro.zett.databinding.DialogReportLandLayoutBinding
import com.drabetro.zett.index.adapter.ReportAdapter
import com.drabetro.zett.index.bean.ReportBean
import com.drabetro.zett.index.vm.ReportViewModel
import com.drabetro.zett.utils.TToast
import com.drabetro.zett.widget.dialog.LoadingDialog

/**
 * The report target is kept in the arguments, so a dialog the system recreates through the no-arg
 * constructor reports the same resource.
 */
class ReportLandDialog() : DialogFragment() {

    constructor(resId: Int, resType: String) : this() {
        arguments = Bundle().apply {
            putInt("resId", resId)
            putString("resType", resType)
        }
    }

    val resId: Int get() = requireArguments().getInt("resId")
    /**
     * The !! throws if the arguments hold no "resType", which only the secondary constructor
     * writes.
     */
    val resType: String get() = requireArguments().getString("resType")!!

    private val TAG = javaClass.simpleName

    private val loadingDialog:LoadingDialog by lazy {
        LoadingDialog(activity)
    }

    private val reportViewModel:ReportViewModel by lazy {
        // Passing this scopes the view model to this dialog fragment rather than to its activity.
        ViewModelProvider(this).get(ReportViewModel::class.java)
    }
    /**
     * Valid only after onCreateView has assigned _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!
    private var _binding: DialogReportLandLayoutBinding? = null

    /**
     * The adapter gets this same list, so setting isSelect here changes what it draws after
     * notifyDataSetChanged.
     */
    private val reportList: MutableList<ReportBean> by lazy {
        mutableListOf(
            ReportBean(getString(R.string.report_item1), false),
            ReportBean(getString(R.string.report_item2), false),
            ReportBean(getString(R.string.report_item3), false),
            ReportBean(getString(R.string.report_item4), false),
            ReportBean(getString(R.string.report_item5), false),
            ReportBean(getString(R.string.report_item6), false)
        )
    }
    private val reportAdapter:ReportAdapter by lazy {
        ReportAdapter(reportList, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window is set up before inflating; dialog is null when the fragment is not shown as
        // a dialog, and then this block is skipped.
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window?.decorView?.setPadding(0, 0, 0, 0)
            val layoutParams = it.window?.attributes
            layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams?.gravity = Gravity.BOTTOM
        }
        _binding = DialogReportLandLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSubmit.setOnClickListener {
            // Item clicks keep at most one entry selected, so the first match is the only one.
            val firstOrNull = reportList.firstOrNull { it.isSelect }
            val content = firstOrNull?.reportContent
            // A blank reason is treated like no selection, and nothing is sent.
            if(content == null || content.isEmpty()){
                TToast.showToast(resources.getString(R.string.report_select))
                return@setOnClickListener
            }
            // 提交举报理由
            reportViewModel.reportAdd(resId, resType, content)
        }
        // 设置列表适配器
        binding.rvReport.layoutManager = LinearLayoutManager(context)
        binding.rvReport.adapter = reportAdapter
        reportAdapter.setOnItemClickListener { _, _, position ->
            reportList.forEach { it.isSelect = false }
            reportAdapter.data[position].isSelect = true
            reportAdapter.notifyDataSetChanged()
        }
        // 举报返回结果
        val reportAddLiveData = reportViewModel.reportAddLiveData
        reportAddLiveData.observe(this,{
            if (it.code == 0){
                TToast.showToast(resources.getString(R.string.report_submit_success))
                // 恢复原状
                reportList.forEach { it.isSelect = false }
                reportAdapter.notifyDataSetChanged()
                dismiss()
            } else {
                TToast.showToast(resources.getString(R.string.report_submit_fail))
            }
        })

    }

}
