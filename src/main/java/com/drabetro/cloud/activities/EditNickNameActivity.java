/*
 * Edits the account nickname. The account comes from the "accountEntity" extra. The trimmed
 * nickname must pass an empty check and then a weighted length check. Only a changed value goes to
 * the member-info update, as the "nickname" field, with a progress dialog shown until the request
 * ends. A successful update returns the name to the caller under "nickName" with RESULT_OK and
 * closes the screen. A failure keeps the screen open and shows the server's message.
 */
package com.drabetro.cloud.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.BaseMemberEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;

public class EditNickNameActivity extends BaseActivity {
    private AccountEntity account;
    private Dialog progressDialog;

    private RelativeLayout titleLayout;
    private TextView backView;
    private TextView titleText;
    private EditText nickNameInput;
    private Button editButton;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_editnickname;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        account = (AccountEntity) getIntent().getSerializableExtra("accountEntity");
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
    }

    @Override
    protected void initView() {
        titleLayout = findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));

        backView = (TextView) findView(R.id.tx_indicatorright);
        backView.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48);

        titleText = findView(R.id.tx_indicatorcentra);
        titleText.setText(R.string.edit_nickname);
        AppImageUtils.setAccountTitleIcon(this, (ImageView) findView(R.id.title_icon));

        nickNameInput = findView(R.id.editnickname_nickname);
        editButton = findView(R.id.editnickname_edit);
        editButton.setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright://返回键
                finishActi(this, 1);
                break;

            case R.id.editnickname_edit://保存
                saveNickName();
                break;
        }
    }

    /**
     * 昵称长度
     */
    private boolean checkNickNameLength(String nikeName) {
        // Each character is weighed: those in the range U+0391 to U+FFE5 count 2, all others count
        // 1, and the total must not exceed 16. For "ab" plus two such characters the weight is
        // 1+1+2+2 = 6, which passes. Eight such characters weigh exactly 16 and pass, while nine
        // weigh 18 and fail.
        int valueLength = 0;
        String chinese = "[\u0391-\uffe5]"; // 匹配汉字
        for (int i = 0; i < nikeName.length(); i++) {
            // Each char is tested on its own. A character outside the basic plane therefore splits
            // into two surrogate halves, both halves fall inside the range, and the character
            // weighs 4.
            String character = nikeName.substring(i, i + 1);
            if (character.matches(chinese)) {
                valueLength += 2; // 汉字+2
            } else {
                valueLength += 1; // 字母加1
            }
        }
        return valueLength <= 16;
    }

    /**
     * 保存昵称
     */
    private void saveNickName() {
        final String nickName = nickNameInput.getText().toString().trim();
        if (StringUtils.isEmpty(nickName)) {
            showToast(R.string.input_nickname);
        } else if (!checkNickNameLength(nickName)) {
            showToast(R.string.nickname_gt_sixteen_char);
        } else if (nickName.equals(account.getNickname())) {
            finishActi(this, 1);
        } else {
            progressDialog.show();

            ApiManager.getInstance().updateMemberInfo(this, account.getMemberid(), "nickname", nickName,
                    new ApiCallbacks.LogoutCallback() {
                        @Override
                        public void onFailure(String errorSr) {
                            progressDialog.dismiss();
                            showToast(errorSr);
                        }

                        @Override
                        public void onSuccess(BaseMemberEntity entity) {
                            progressDialog.dismiss();

                            Intent intent = new Intent();
                            intent.putExtra("nickName", nickName);
                            setResult(RESULT_OK, intent);
                            finishActi(EditNickNameActivity.this, 1);
                        }
                    });
        }
    }
}
