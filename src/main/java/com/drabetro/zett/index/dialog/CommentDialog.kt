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
 * and tells the caller whether the post succeeded.
 */
class CommentDialog(private val resId: Int, private val resType: String) : DialogFragment() {

    /**
     * Zero, the default, posts a top-level comment; a set id makes it a reply.
     */
    private var parentId = 0
    /**
     * Receives true only when the answer's code is 0.
     */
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
            // Blank input after trimming sends nothing and keeps the dialog open.
            if (content.isNotEmpty()) {
                viewModel.sendComment(resId, resType, content, "", parentId)
            }
        }
        // Tied to the view's lifecycle; any answer, failure included, closes the dialog.
        viewModel.commentSendLiveData.observe(viewLifecycleOwner) {
            callback?.invoke(it.code == 0)
            dismiss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sized here because the dialog's window exists only once it is created; it spans the full
        // width at the bottom of the screen.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }
}
