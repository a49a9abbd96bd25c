/*
 * Forwards each upload progress callback to the main thread by posting an InitStepRunner built
 * from the target and the byte counts.
 */
package com.drabetro.zett.cos;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

import app.upload.AudioVideoSwitcher;

// 进度转发器
//资源上传进度监听
public final class ProgressForwarder implements CosXmlProgressListener {
    public final AudioVideoSwitcher target;

    public ProgressForwarder(AudioVideoSwitcher switcher) {
        this.target = switcher;
    }

    @Override
    public final void onProgress(long complete, long total) {
        CosUtils.mainHandler.post(new InitStepRunner(target, complete, total));
    }
}
