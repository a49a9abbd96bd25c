/*
 * Adapts a SystemViewModel's service to a switchMap function: each instance fixes an endpoint
 * index, and invoke turns the trigger value into the matching systemService call and returns its
 * result for switchMap to follow.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.drabetro.zett.utils.CommonUtils;

import java.util.Map;

import okhttp3.RequestBody;

import com.drabetro.zett.ktx.TTKTXKt;

import function.DialogPresenter;

/**
 * 0. 用户反馈
 * 1. 帮助
 * 2. 隐私政策
 * 3. 服务协议
 * 4. 关于我们
 * 5. 设置
 * 其他. 获取凭证
 */
public final class SystemServiceCall implements DialogPresenter {

    /**
     * Fixed per instance; SystemViewModel passes 0 to 6, and any value outside 0 to 5, negatives
     * included, selects the credential request.
     */
    public final int endpointIndex;

    public final SystemViewModel viewModel;

    public SystemServiceCall(SystemViewModel viewModel, int endpointIndex) {
        this.endpointIndex = endpointIndex;
        this.viewModel = viewModel;
    }

    /**
     * Picks the service request by endpointIndex; query is the trigger's value and must be a Map for
     * index 0 and for every index above 5.
     */
    @Override
    public final Object invoke(Object query) {
        switch (this.endpointIndex) {
            case 0:
                Map<String, ? extends Object> feedbackParams = (Map) query;
                RequestBody feedbackBody = TTKTXKt.toRequestBodyJSON(CommonUtils.toJson(feedbackParams));
                // When no body comes out of the JSON step, an empty MutableLiveData with no value
                // is handed back instead of sending a request, so the result stays silent for that
                // trigger value.
                if (feedbackBody != null) {
                    return this.viewModel.systemService.feedback(feedbackBody);
                }
                return new MutableLiveData<>();
            case 1:
                // Indexes 1 to 5 ignore query entirely.
                return this.viewModel.systemService.help();
            case 2:
                return this.viewModel.systemService.policy();
            case 3:
                return this.viewModel.systemService.contract();
            case 4:
                return this.viewModel.systemService.about();
            case 5:
                return this.viewModel.systemService.setting();
            default:
                Map<String, ? extends Object> credentialParams = (Map) query;
                RequestBody credentialBody = TTKTXKt.toRequestBodyJSON(CommonUtils.toJson(credentialParams));
                if (credentialBody != null) {
                    return this.viewModel.systemService.getCredential(credentialBody);
                }
                return new MutableLiveData<>();
        }
    }
}
