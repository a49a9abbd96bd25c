/*
 * Screen for translating between Chinese and Russian, with the direction held by the single flag
 * mTranslateLanguage. Text sent from the editor goes through TranslateViewModel, and its response
 * arrives in observeLiveData. A successful result is shown, saved to the CacheManager history, and
 * the history list is then reloaded from that cache. Choosing a photo opens TranslateImgActivity
 * with the same direction. The copy buttons on the result and on each history row put text on the
 * clipboard.
 */
package com.drabetro.zett.translate

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.drabetro.zett.R
import com.drabetro.zett.app.LANGUAGE
import com.drabetro.zett.base.BaseBindingFragment
import com.drabetro.zett.databinding.FragmentTranslateBinding
import com.drabetro.zett.translate.adapter.TranslateHistoryAdapter
import com.drabetro.zett.translate.bean.HistoryTranslateBean
import com.drabetro.zett.utils.TToast
import com.drabetro.zett.utils.cache.CacheManager
import com.drabetro.zett.widget.dialog.SelectPhotoDialog

class TranslateFragment : BaseBindingFragment<FragmentTranslateBinding>() {

    /**
     * Scoped to this fragment, so the same instance survives configuration changes while the
     * fragment stays alive.
     */
    private val translateViewModel by lazy {
        ViewModelProvider(this).get(TranslateViewModel::class.java)
    }
    // true: Chinese -> Russian, false: Russian -> Chinese
    private var mTranslateLanguage = true
    private val historyAdapter by lazy {
        TranslateHistoryAdapter()
    }
    private val mSelectPhotoDialog by lazy {
        SelectPhotoDialog()
    }

    override fun initData() {

        binding.rvTranslateHistory.layoutManager = LinearLayoutManager(mActivity)
        binding.rvTranslateHistory.adapter = historyAdapter
        // Restores earlier translations from the cache; when the cache is empty, the history
        // header, clear button and list all stay hidden.
        historyAdapter.setList(CacheManager.get().historyTranslate)
        setHistoryVisible(historyAdapter.data.isNotEmpty())
        // Lets a long result scroll inside the TextView instead of being cut off.
        binding.tvTranslateTarget.movementMethod = ScrollingMovementMethod.getInstance()

        binding.ivSwitch.setOnClickListener {
            switchTranslate()
        }

        binding.tvTranslateImg.setOnClickListener {
            selectPhoto()
        }

        // Both entry points open the same dialog; the dialog reports which kind of pick was made
        // through the type it passes back.
        binding.tvTranslateDraw.setOnClickListener {
            selectPhoto()
        }

        binding.ivTranslateCopy.setOnClickListener {
            copyToBoard(binding.tvTranslateTarget.text.toString())
        }

        // Any editor action starts a translation, whatever its action id; returning true marks the
        // action as handled.
        binding.etTranslateInput.setOnEditorActionListener { _, _, _ ->
            translateText()
            true
        }

        binding.ivEditClear.setOnClickListener {
            binding.etTranslateInput.text.clear()
        }

        binding.etTranslateInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Only an empty input resets the result area. Editing to other text leaves the old
            // result on screen until a new response arrives.
            override fun afterTextChanged(s: Editable?) {
                val trim = binding.etTranslateInput.text.toString().trim()
                binding.ivEditClear.visibility = if (trim.isEmpty()) View.GONE else View.VISIBLE
                if (trim.isEmpty()) {
                    binding.viewEdit.visibility = View.GONE
                    binding.tvTranslateTarget.visibility = View.GONE
                    binding.tvTranslateTarget.text = ""
                    binding.ivTranslateCopy.visibility = View.GONE
                }
            }

        })

        // The copy icon id has to be registered before child clicks on it reach the listener
        // below.
        historyAdapter.addChildClickViewIds(R.id.ivTranslateCopy)
        historyAdapter.setOnItemChildClickListener { _, _, position ->
            val translateText = historyAdapter.data[position].targetText
            copyToBoard(translateText)
        }

        // Clears both the cache and the adapter, so the history stays empty after the fragment is
        // recreated.
        binding.tvClearHistory.setOnClickListener {
            CacheManager.get().clearHistoryTranslate()
            historyAdapter.setList(arrayListOf())
            setHistoryVisible(false)
        }

        observeLiveData()
    }

    private fun observeLiveData() {
        // handleError sees every response first. Only code 0 with non-null data counts as success;
        // any other code, or null data, shows the generic failure toast.
        translateViewModel.translateTextLiveData.observe(this) {
            translateViewModel.handleError(mActivity, it.code, it.message)
            if (it.code == 0 && it.data != null) {
                showTranslateResult(it.data)
            } else {
                TToast.showToast(resources.getString(R.string.translate_server_fail))
            }
        }
    }

    private fun selectPhoto() {
        // The direction is read when the photo is picked. With the flag true this passes
        // LANGUAGE.zh as source and LANGUAGE.ru as target.
        mSelectPhotoDialog.callback { type, uri ->
            val srcLanguage = if (mTranslateLanguage) LANGUAGE.zh else LANGUAGE.ru
            val targetLanguage = if (mTranslateLanguage) LANGUAGE.ru else LANGUAGE.zh
            TranslateImgActivity.open(mActivity, uri, srcLanguage, targetLanguage, type)
        }.show(mActivity.supportFragmentManager, "SelectPhotoDialog")
    }

    /**
     * Requests read only the flag, not these views, so the icons and labels must be updated on
     * every toggle to stay in step with it.
     */
    private fun switchTranslate() {
        mTranslateLanguage = !mTranslateLanguage
        binding.ivLanguageSrc.load(if (mTranslateLanguage) R.drawable.ic_translate_ch else R.drawable.ic_translate_ru)
        binding.tvLanguageSrc.text =
            getString(if (mTranslateLanguage) R.string.translate_language_ch else R.string.translate_language_ru)
        binding.ivLanguageTarget.load(if (mTranslateLanguage) R.drawable.ic_translate_ru else R.drawable.ic_translate_ch)
        binding.tvLanguageTarget.text =
            getString(if (mTranslateLanguage) R.string.translate_language_ru else R.string.translate_language_ch)
    }

    private fun translateText() {
        // Text requests use the literal codes "zh" and "ru", while image requests use the LANGUAGE
        // constants.
        val source = if (mTranslateLanguage) "zh" else "ru"
        val sourceText = binding.etTranslateInput.text.toString().trim()
        val target = if (mTranslateLanguage) "ru" else "zh"
        // Input that is blank after trimming sends no request.
        if (sourceText.isEmpty()) return
        translateViewModel.translateText(source, sourceText, target)
    }

    private fun showTranslateResult(result: String) {
        binding.viewEdit.visibility = View.VISIBLE
        binding.tvTranslateTarget.visibility = View.VISIBLE
        binding.tvTranslateTarget.text = result
        binding.ivTranslateCopy.visibility = View.VISIBLE

        // The input is read when the response arrives, not when the request was sent, and it is
        // saved untrimmed.
        val inputText = binding.etTranslateInput.text.toString()
        CacheManager.get().saveHistoryTranslate(HistoryTranslateBean(inputText, result))
        // The list is reloaded from the cache rather than appended to, so it matches whatever the
        // cache keeps.
        historyAdapter.setList(CacheManager.get().historyTranslate)
        setHistoryVisible(true)
    }

    private fun copyToBoard(content: String) {
        val cm = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("translate", content))
        TToast.showToast(resources.getString(R.string.share_other_link_success))
    }

    private fun setHistoryVisible(show: Boolean) {
        binding.tvTranslateHistory.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvClearHistory.visibility = if (show) View.VISIBLE else View.GONE
        binding.rvTranslateHistory.visibility = if (show) View.VISIBLE else View.GONE
    }
}
