/*
 * Sets up the TRec recommendation SDK and sends it behaviour events for logged-in users. initTRec
 * does all of its setup on a new background thread. That thread turns on debug mode, sets the
 * instance ID, and registers a listener that fetches temporary credentials from the app backend
 * whenever the SDK asks for a refresh; only after that does it call the SDK's init.
 * behaviorReporting reads the current user from CacheManager, so it sends nothing until a login
 * has been cached. Both methods use the TitanApp application instance as their Android context.
 */
package com.drabetro.zett.utils;

import android.util.Log;

import com.drabetro.zett.app.TitanApp;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.mine.bean.Stsresponse;
import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.SystemService;
import com.drabetro.zett.utils.cache.CacheManager;
import com.tencent.trec.TRecConfig;
import com.tencent.trec.TRecIOperateCallback;
import com.tencent.trec.behavior.BehaviorAction;
import com.tencent.trec.behavior.BehaviorEntity;
import com.tencent.trec.cloud.CloudResponseEntity;
import com.tencent.trec.cloud.Credentials;
import com.tencent.trec.net.ResponseEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds no state of its own; the single instance only groups the two entry points.
 */
public class TRecManager {
    private static final String TAG = "TRecManager";
    private static TRecManager mInstance;

    private TRecManager() {
    }

    /**
     * Creates the single instance lazily, taking the class lock only while it is still null so
     * that later calls skip the lock.
     */
    public static TRecManager getInstance() {
        if (mInstance == null) {
            synchronized (TRecManager.class) {
                if (mInstance == null) {
                    mInstance = new TRecManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns at once, because the work runs on a fresh thread; each call starts another thread
     * that repeats the whole setup.
     */
    public void initTRec() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "initTRec");
                TRecConfig.enableDebug(TitanApp.getInstance(), true);
                TRecConfig.setInstanceId(TitanApp.getInstance(), "zett9390");
                // The SDK calls this listener when it needs new credentials; it is registered on
                // this thread before init is called below.
                TRecConfig.setOnRefreshCredentialsListener(new Credentials.OnRefreshCredentialsListener() {
                    @Override
                    public void onRefreshCredentials() {
                        try {
                            Log.i(TAG,"onRefreshCredentials listener" );
                            // 触发到刷新 Credentials，请求临时密钥
                            Observable<Resp<Stsresponse>> tokenRequest =
                                    ServiceCreator.getInstance().createUseRxJava(SystemService.class).getTokenBySuspend();
                            // The request runs on the IO scheduler and its result is delivered on
                            // the main thread, so updateCredentials runs on the main thread, not
                            // on the thread that invoked the listener.
                            tokenRequest.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Resp<Stsresponse>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                        }

                                        @Override
                                        public void onNext(Resp<Stsresponse> devicedConfigResp) {
                                            Log.i(TAG,"request successed" );
                                            // The SDK's credentials are replaced only when the
                                            // backend returns code 0 with a payload; any other
                                            // response leaves the current credentials unchanged.
                                            if (devicedConfigResp.getCode()==0&& devicedConfigResp.getData()!=null){
                                                Stsresponse stsresponse = devicedConfigResp.getData();
                                                // 获取完成临时密钥后调用TRecConfig.updateCredentials 更新密钥
                                                TRecConfig.updateCredentials(new Credentials(0, stsresponse.getCredentials().getToken(),
                                                        stsresponse.getCredentials().getTmpSecretId(), stsresponse.getCredentials().getTmpSecretKey(),
                                                        stsresponse.getExpiredTime()));
                                            }

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }


                                    });
                            // Blocks the listener's calling thread for 3 * 1000 = 3000 ms after
                            // the request has been started; the request itself does not wait for
                            // this sleep.
                            TimeUnit.MILLISECONDS.sleep(3 * 1000);
                        } catch (Throwable tr) {
                            // Catches anything thrown while the request is built or started,
                            // including an interrupt during the sleep, and only prints it.
                            tr.printStackTrace();
                        }
                    }
                });

                com.tencent.trec.TRecManager.init(TitanApp.getInstance(), new TRecIOperateCallback() {
                    @Override
                    public void onSuccess(ResponseEntity response) {
                        // Casts the response to CloudResponseEntity to read the guid the SDK
                        // assigned.
                        Log.i(TAG, "trec init success guid " + ((CloudResponseEntity) response).guid);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.w(TAG, "trec init failed, errCode: " + code + ", errMsg: " + msg);
                    }
                });
            }
        }).start();
    }

    /**
     * 上报用户行为（仅登录用户）
     */

    public void behaviorReporting(String itemId, String behaviorType, String behaviorValue, String sceneId, String traceId, String itemType, String source) {
        // Guests are skipped silently; isLogIn is true only when a non-empty login JSON is stored.
        if (!CacheManager.get().isLogIn()) {
            return;
        }
        BehaviorEntity reportEntity = new BehaviorEntity(TitanApp.getInstance().getApplicationContext());
        List<BehaviorAction> actionList = new ArrayList<>();
        BehaviorAction recAction = new BehaviorAction();
        // Reads the cached user again, which parses the stored JSON a second time, and takes its
        // UUID as the reporting user ID.
        recAction.userId = CacheManager.get().getUserInfo().getUser().getUuid();
        recAction.itemId = itemId;
        recAction.behaviorType = behaviorType;
        recAction.behaviorValue = behaviorValue;
        // Converts the timestamp to whole seconds by integer division, so 1234567 ms becomes 1234
        // s.
        recAction.behaviorTimestamp = System.currentTimeMillis()/1000L;
        recAction.sceneId = sceneId;
        recAction.traceId = traceId;
        recAction.itemType = itemType;
        recAction.source = source;
        // Each call sends a batch that holds exactly one action.
        actionList.add(recAction);
        reportEntity.docBehaviorList = actionList;
        com.tencent.trec.TRecManager.behaviorReport(TitanApp.getInstance().getApplicationContext(),reportEntity);
    }
}
