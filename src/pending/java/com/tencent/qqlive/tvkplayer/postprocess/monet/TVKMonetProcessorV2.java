/*
 * A video-effect processor that builds a Monet graph on the first added effect and chains each
 * effect's module into it. Decoded frames go in through the output's SurfaceTexture and come out
 * on the surface held by the surface sink. addFxModel calls initMonet and then attachFx. attachFx
 * builds the module chain on the first attach and reruns the graph each time. Graph errors come
 * back through a callback that posts to a handler on the given looper. destroy tears the graph
 * down so that a later addFxModel builds a new one.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import config.CropConfigBuilder;

import core.Monet;
import core.MonetContext;
import core.MonetError;
import core.MonetGraph;
import core.MonetLogger;
import core.MonetSdk;

import com.tencent.monet.module.MonetModuleChain;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKVideoFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;

import sink.SurfaceSink;

import texture.SurfaceTextureOutput;

import utils.TVKLog;

import java.util.ArrayList;
import java.util.HashMap;

import videofx.ErrorListener;
import videofx.FxHost;

public class TVKMonetProcessorV2 implements ITVKVideoFxProcessor, FxHost,
        ParamListener {

    /**
     * Used only when initMonet creates the TaskHandler, so error handling runs on this looper.
     */
    private Looper looper = null;

    private MonetGraph graph = null;
    private MonetSdk sdk = null;
    private MonetContext context = null;
    private SurfaceTextureOutput output = null;
    private SurfaceSink surfaceSink = null;
    /**
     * Kept even before the sink exists so that initMonet can attach it once the sink is created.
     */
    private Surface surface = null;

    /*效果集合的，挂在moudle chain 上*/
    private HashMap<ITVKVideoFx, pipeline.MonetModule> fxMap =
            new HashMap<ITVKVideoFx, pipeline.MonetModule>();
    private MonetModuleChain moduleChain = null;
    private ErrorListener errorListener;
    private TaskHandler handler;

    public TVKMonetProcessorV2(Looper looper) {
        this.looper = looper;
    }

    @Override
    public synchronized void addFxModel(ITVKVideoFx fx)
            throws IllegalStateException {
        if (null == fx) {
            return;
        }

        // If Monet.init fails, graph stays null and attachFx returns at once, so the effect is
        // dropped without an exception.
        if (graph == null) {
            initMonet();
        }
        attachFx(fx);
    }


    void releaseResources() {
        if (graph == null) {
            return;
        }
        // Clearing fxMap and nulling moduleChain means the next attach after a fresh init creates
        // a new chain and wires in output and sink again.
        fxMap.clear();

        output = null;
        surfaceSink = null;
        context = null;
        moduleChain = null;

        graph.setCallback(null);
        graph.destroy();
        graph = null;
        if (handler != null) {
            handler.release();
        }
    }

    /**
     * Monet must be initialised before its config, logger and SDK are used. A null context undoes
     * the graph straight away, which leaves graph null again.
     */
    void initMonet() {

        if (!Monet.init(TVKCommParams.getApplicationContext())) {
            TVKLog.error("TVKPlayer[TVKMonetProcessor_VR]", "init monet sdk failed");
            return;
        }

        //设置config
        Monet.setConfig("CROP_INFO_CONFIG",
                new CropConfigBuilder()
                        .blackList(TVKMediaPlayerConfig.PlayerConfig.crop_black_list)
                        .manufacturerBlackList(TVKMediaPlayerConfig.PlayerConfig.crop_manufacturer_black_list)
                        .setEnabled(true).build());

        // Routes each Monet log level to the matching TVKLog level.
        Monet.setLogger(new MonetLogger(){

            @Override
            public void d(String tag, String msg) {
                TVKLog.debug(tag,msg);
            }

            @Override
            public void i(String tag, String msg) {
                TVKLog.info(tag,msg);
            }

            @Override
            public void w(String tag, String msg) {
                TVKLog.warn(tag,msg);
            }

            @Override
            public void e(String tag, String msg) {
                TVKLog.error(tag,msg);
            }

            @Override
            public void v(String tag, String msg) {
                TVKLog.verbose(tag,msg);
            }
        });

        sdk = Monet.getSdk();
        graph = sdk.createGraph();
        context = graph.getContext();
        if (null == context) {
            TVKLog.error("TVKPlayer[TVKMonetProcessor_VR]", "init monet context failed");
            releaseResources();
            return;
        }
        handler = new TaskHandler(looper);
        // The handler is created before the callback is set because onError posts to it.
        graph.setCallback(errorCallback);

        // 输出
        output = sdk.createOutput(context);
        surfaceSink = sdk.createSurfaceSink(context);
        // An invalid surface is not given to the sink here; setOutputSurface can supply it later.
        if (surface != null && surface.isValid()) {
            surfaceSink.setSurface(surface);
        }

    }

    @Override
    public synchronized void destroy() {

        releaseResources();

    }

    @Override
    public void removeFx(ITVKVideoFx fx) {
        if (null == fx) {
            return;
        }

        detachFx(fx);

    }

    @Override
    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void onFxParam(TVKVideoFxType type, String param, String value) {

    }

    @Override
    public void setOutputSurface(Surface surface) {
        // The surface is stored even when no sink exists yet so that initMonet can use it later.
        this.surface = surface;
        if (null == surfaceSink) {
            return;
        }
        // Null is passed on to clear the sink's surface, while a non-null surface that is not
        // valid is ignored.
        if (this.surface == null || this.surface.isValid()) {
            surfaceSink.setSurface(this.surface);
        }
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {

        // Returns null until initMonet has created the output.
        if (null != output) {
            return output.getSurfaceTexture();
        }

        return null;

    }

    @Override
    public ArrayList<ITVKVideoFx> getFxList() {
        // The result is a new list of the map's keys, so changing it does not change the effects
        // that are attached; because the map is a HashMap, the order is unspecified.
        ArrayList<ITVKVideoFx> fxList = new ArrayList<ITVKVideoFx>();
        if (!fxMap.isEmpty()) {
            fxList.addAll(fxMap.keySet());
        }
        return fxList;

    }


    private void attachFx(ITVKVideoFx fx) throws IllegalStateException {

        // Adding the same effect twice does nothing, because the map is keyed by the effect
        // object.
        if (null == fx || null == graph || fxMap.containsKey(fx)) {
            return;
        }

        boolean needRerun = false;
        // Only the first attach creates the chain, and needRerun makes that attach pass output and
        // sink to setChain; later attaches replace only the chain.
        if (moduleChain == null) {
            moduleChain =
                    (MonetModuleChain) Monet.getSdk().createModule(context, "MonetModuleChain");
            needRerun = true;
        }
        try {
            //生成模型
            pipeline.MonetModule monetModule =
                    ((BaseVideoFx) fx).createModule(context);

            // Only a ChainedModule is put in the chain and recorded, so another module type is
            // never returned by getFxList and cannot be removed.
            if (monetModule instanceof pipeline.ChainedModule) {
                moduleChain.a((pipeline.ChainedModule) monetModule);
                fxMap.put(fx, monetModule);
            }

            // A module that consumes textures needs the SurfaceTexture output enabled to receive
            // frames.
            if (monetModule instanceof modules.TextureConsumer) {
                if (null != output) {
                    output.setEnabled(true);
                }
            }

            if (needRerun) {
                graph.setChain(moduleChain, output, surfaceSink);
            } else {
                graph.setChain(moduleChain);
            }

            graph.run();

        } catch (Exception e) {
            TVKLog.error("TVKPlayer[TVKMonetProcessor_VR]", "load moudlue exception" + e);
            throw new IllegalStateException(e);
        }
    }

    private void detachFx(ITVKVideoFx fx) {
        if (null == fx) {
            return;
        }
        if (fxMap.containsKey(fx)) {
            pipeline.MonetModule monetModule = fxMap.get(fx);
            fxMap.remove(fx);
            // The stored module was only put in the map as a ChainedModule, so this cast matches.
            // The graph gets the shorter chain but is not run again here.
            moduleChain.b((pipeline.ChainedModule) monetModule);//拔出效果模块
            graph.setChain(moduleChain);
        }
    }

    private final MonetGraph.Callback errorCallback = new MonetGraph.Callback() {
        // After the first fatal error every later error, warnings included, is dropped. The flag
        // belongs to this processor's single callback and is not reset by destroy.
        private boolean fatalReported = false;

        private void handleError(final MonetError error) {
            if (fatalReported) {
                return;
            }
            // 级别 2 为致命错误
            if (error.getLevel() == 2) {
                fatalReported = true;
                if (errorListener != null) {
                    errorListener.onVideoFxFatal(error.getCode(),"",null);
                }
            } else {
                if (errorListener != null) {
                    errorListener.onVideoFxWarning(error.getCode(),"",null);
                }
            }
        }

        @Override
        public void onError(final MonetError error) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    handleError(error);
                }
            };
            // Posting moves listener calls off the graph's calling thread onto the looper given to
            // the constructor.
            handler.post(runnable);
        }
    };


}
