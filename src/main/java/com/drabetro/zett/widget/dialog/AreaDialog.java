/*
 * Bottom-anchored dialog that lists area codes, filters them as the user types, and hands the
 * tapped entry to a registered callback. setData supplies the full list and shows it, and the
 * search watcher filters from that same list, so setData has to be called before any text is
 * typed. A tap reports the item's Code and closes the dialog, but only when a callback has been
 * set.
 */
package com.drabetro.zett.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.zett.R;
import com.drabetro.zett.databinding.DialogAreaLayoutBinding;
import com.drabetro.zett.login.bean.Code;
import com.drabetro.zett.utils.DensityUtils;
import com.drabetro.zett.widget.dialog.adapter.AreaAdapter;

import java.util.ArrayList;
import java.util.List;

public class AreaDialog extends Dialog {
        /**
         * Field initializers run after the Dialog constructor, so getLayoutInflater already has
         * the dialog's context when the binding is inflated, before the constructor calls
         * setContentView.
         */
        private DialogAreaLayoutBinding binding = DialogAreaLayoutBinding.inflate(getLayoutInflater());
        /**
         * Full, unfiltered list from setData; the filter always starts from it and the adapter is
         * given it back when the search box is cleared.
         */
        private List<Code> mAreaList;
        private AreaAdapter areaAdapter;
        private SelectAreaCallback selectAreaCallback;

        public AreaDialog(Context context) {
                super(context, R.style.dialog_bottom);
                setContentView(binding.getRoot());
                WindowManager.LayoutParams params = getWindow().getAttributes();
                //使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // A fixed 400 dp height converted to pixels, a width matching the screen and
                // bottom gravity together make the dialog sit as a sheet along the bottom edge.
                params.height = DensityUtils.dip2px(context, 400);
                params.gravity = Gravity.BOTTOM;
                getWindow().setAttributes(params);

                binding.rvArea.setLayoutManager(new LinearLayoutManager(context));
                areaAdapter = new AreaAdapter();
                binding.rvArea.setAdapter(areaAdapter);

                binding.ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                dismiss();
                        }
                });
                binding.etSearch.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                                // Matching is a case-sensitive substring test on either the code
                                // or the name, e.g. typing "86" keeps an entry whose code contains
                                // "86" even if its name does not.
                                String searchStr = binding.etSearch.getText().toString();
                                List<Code> filterList = new ArrayList<>();
                                for (Code code : mAreaList) {
                                        if (code.getCode().contains(searchStr) || code.getName().contains(searchStr)) {
                                                filterList.add(code);
                                        }
                                }
                                areaAdapter.setList(filterList);
                                // An empty string is contained in every string, so the loop has
                                // already kept every item; this step hands the adapter the
                                // original mAreaList object instead of the newly built filterList.
                                if (searchStr.isEmpty()) {
                                        areaAdapter.setList(mAreaList);
                                }
                        }
                });

                areaAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                // Without a callback the tap does nothing and the dialog stays
                                // open; the item is read from the adapter, so the position refers
                                // to the filtered list currently on screen.
                                if (selectAreaCallback != null) {
                                        selectAreaCallback.callback(areaAdapter.getItem(position));
                                        dismiss();
                                }
                        }
                });
        }

        public interface SelectAreaCallback {
                void callback(Code areaCode);
        }

        public void setSelectAreaCallback(SelectAreaCallback selectAreaCallback) {
                this.selectAreaCallback = selectAreaCallback;
        }

        public void setData(List<Code> datas) {
                this.mAreaList = datas;
                areaAdapter.setList(datas);
        }
}
