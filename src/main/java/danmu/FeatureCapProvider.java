/*
 * Holds one feature's state and turns danmaku updates into FeatureCap reports. The constructor
 * picks the payload by type, parseFeatures turns a JSON array into named Holder entries, and
 * updateDanmu forwards each update to the SyncTvManager in listener when one is set.
 */
package danmu;

import android.text.TextUtils;

import app.dlna.AppUtils;
import app.sync.SyncTvManager;
import com.lanvenex.projection.synctv.bean.FeatureCap;
import danmaku.DanmuInfo;
import danmaku.DanmuListener;
import org.json.JSONArray;
import org.json.JSONObject;
import model.Holder;
import request.MultiDispatcher;

import java.util.ArrayList;
import java.util.HashMap;

public final class FeatureCapProvider implements DanmuListener
{
	public int type;

	public Object data;

	public SyncTvManager listener = null;

	/**
	 * Type 1 stores a MultiDispatcher bound to this object; any other type stores a map from
	 * decoding, hdr and speed to Options coded 0, 1 and 2.
	 */
	public FeatureCapProvider(int feature)
	{
		this.type = feature;
		switch (feature)
		{
			case 1:
				this.data = new MultiDispatcher(this, 14);
				break;
			default:
				HashMap<String, Option> options = new HashMap<>();
				this.data = options;
				options.put("decoding", new Option(0));
				options.put("hdr", new Option(1));
				options.put("speed", new Option(2));
				break;
		}
	}

	public static ArrayList parseFeatures(JSONArray featureArray)
	{
		ArrayList features = new ArrayList();
		if (featureArray.length() > 0)
		{
			for (int i = 0; i < featureArray.length(); i++)
			{
				JSONObject jObj = featureArray.optJSONObject(i);
				if (jObj != null)
				{
					String feat = jObj.optString("item");
					JSONObject jVal = jObj.optJSONObject("value");
					// Entries that are not objects, have an empty item or lack an object value are
					// skipped, so the list can be shorter than the array.
					if (!TextUtils.isEmpty(feat) && jVal != null)
					{
						Holder holder = new Holder();
						holder.name = feat;
						holder.payload = jVal;
						features.add(holder);
					}
				}
			}
		}
		return features;
	}

	@Override
	public void updateDanmu(DanmuInfo danmuInfo)
	{
		FeatureCap featureCap = new FeatureCap();
		boolean isSupportDanmu = danmuInfo.isSupportDanmu;
		featureCap.isSupportDanmu = isSupportDanmu;
		featureCap.isDanmuTvRecord = danmuInfo.isDanmuTvRecord;
		int danmuCode = danmuInfo.danmuCode;
		featureCap.danmuCode = danmuCode;

		// An unsupported danmaku that reports code -1 is sent as code 0; a supported one keeps -1.
		if (!isSupportDanmu && danmuCode == -1)
		{
			featureCap.danmuCode = 0;
		}
		AppUtils.logInfo("FeatureCapability", "onDanmuUpdate:" + featureCap);
		SyncTvManager syncTvManager = this.listener;
		if (syncTvManager != null)
		{
			syncTvManager.onFeatureUpdate(featureCap);
		}
	}

	public FeatureCapProvider(byte unused)
	{
		// Leaves every field at its default; the listener starts out null.
	}
}
