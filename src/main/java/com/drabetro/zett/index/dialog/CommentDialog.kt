package com.drabetro.zett.index.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.drabetro.zett.databinding.DialogCommentLayoutBinding
import com.drabetro.zett.index.vm.NewsDetailViewModel

/**
 * The comment editor: posts a comment on one resource, or a reply when a parent comment id is set,
 * and tells the caller whether the post succeeded. The resource and parent are kept in the
 * arguments, so a dialog the system recreates through the no-arg constructor posts the same way.
 */
class CommentDialog() : DialogFragment() {

    constructor(resId: Int, resType: String) : this() {
        arguments = Bundle().apply {
            putInt("resId", resId)
            putString("resType", resType)
        }
    }

    private val resId: Int get() = requireArguments().getInt("resId")
    private val resType: String get() = requireArguments().getString("resType")!!

    private var parentId: Int
        get() = requireArguments().getInt("parentId")
        set(value) = requireArguments().putInt("parentId", value)
    private var callback: ((Boolean) -> Any?)? = null

    fun setCommentParentId(parentId: Int) {
        this.parentId = parentId
    }

    fun callback(cb: (Boolean) -> Any?) {
        callback = cb
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCommentLayoutBinding.inflate(inflater, container, false)
        // A shown-again dialog gets a new view model, so an earlier post's result is not replayed.
        val viewModel = ViewModelProvider(this).get(NewsDetailViewModel::class.java)
        binding.tvSendComment.setOnClickListener {
            val content = binding.etComment.text.toString().trim()
            if (content.isNotEmpty()) {
                viewModel.sendComment(resId, resType, content, "", parentId)
            }
        }
        viewModel.commentSendLiveData.observe(viewLifecycleOwner) {
            callback?.invoke(it.code == 0)
            dismiss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }
}
