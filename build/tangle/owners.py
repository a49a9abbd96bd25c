#!/usr/bin/env python3
# owners.py: reads paths (relative to the java root) on stdin, prints "owner<TAB>path"
import sys, re
RULES = [
 ('core-utils', r'^com/drabetro/zett/(utils|base|bean|ktx)/|^com/drabetro/zett/app/(ResType|LANGUAGE|HideType|StreamType)|^com/drabetro/zett/[a-z]+/bean/|^com/tencent/mmkv/|^app/dialog/CommonDialog|^com/drabetro/zett/widget/(dialog/LoadingDialog|StatusLayout)'),
 ('bindings', r'^com/drabetro/zett/databinding/|^views/|^viewutil/|^app/callbacks/ErrorLogger|^com/drabetro/zett/widget/(BackEditText|NetWorkErrorView|recycler/|CustomFontTextView|AdapterDefView|AutoFitTextView)|^org/libpag/|^net/lucode/|^eightbitlab/|^com/chauthai/'),
 ('core-net', r'^com/drabetro/zett/(network|service)/|^com/aliyun/|^converter/|^rxjava/|^json/|^gsonconverter/'),
 ('start', r'^com/drabetro/zett/(app/TitanApp|app/ActivityLifecycleCallbacksImpl|main/|login/ui/(Splash|Guide))|^splash/|^adapter/Guide|^listener/Guide|^handlers/AgreementSpan'),
 ('player', r'^com/tencent/(qqlive|svpplayer)/|^app/callbacks/|^app/player|^com/drabetro/zett/player/|^playerproxy/|^audiotrack/|^tvk/|^app/holder/|^app/eventbus/|^app/playback|^app/playdata|^app/playerevents'),
 ('casting', r'^com/lanvenex/|^app/(projection|transport|dlna|discovery)|^(lan|projection|discovery|mdns|ssdp|transport|network)/'),
 ('vendor', r'^com/tencent/|^com/chad/|^com/baidu/|^com/meldara/|^cn/|^(androidx|kotlin|kotlinx|io|okio|javax)/'),
 ('login-mine', r'^com/drabetro/zett/(login|mine)/|^app/(mine|message)/|^handlers/|^viewmodel/|^login/|^handler/|^com/drabetro/zett/module/webview/ui/SimpleWebView|^app/dialog/AreaDialog|^com/drabetro/zett/widget/dialog/AreaDialog'),
 ('article', r'^com/drabetro/zett/index/(ui/(NewsDetail|Report)|adapter/Comment|dialog/|vm/NewsDetail)|^app/home/ui/(ArticleRefreshTimer|CommentItemListener|CommentRepliesCallback|Detail|NewsDetail|Report)|^app/adapter/|^app/content/viewmodel/DetailViewModel|^app/share/|^app/dialog/(CalendarDialog|Comment|CommonDialog|DialogButtonListener|LoadingDialog|AreaDialog|PhotoOptionListener|PhotoResultCallback|SelectPhotoDialog)|^com/drabetro/zett/widget/RichTextWebView'),
 ('home', r'^com/drabetro/zett/index/|^app/home/|^app/content/|^index/'),
 ('video', r'^com/drabetro/zett/(video|stream)/|^com/drabetro/zett/widget/(StreamItemView|VideoItemView|LoveAnimator)|^app/(video|videodetail|live)|^danmaku/|^barrage/|^bullet/'),
 ('recommend', r'^com/drabetro/zett/(recommend|subject)/|^app/subject/|^app/home/RecommendFragment|^navigator/'),
 ('search', r'^com/drabetro/zett/(search|translate)/|^app/(search|translate)/|^pager/|^com/drabetro/zett/widget/(daub/|dialog/(SelectPhoto|TranslateResult))|^permission/|^com/drabetro/zett/cos/'),
 ('web', r'^com/drabetro/zett/(module|deepLinking|receiver)/|^app/click/(WebViewFragment|IndexedObserver)|^detail/|^web/|^com/github/'),
]
GLUE = re.compile(r'^androidx/activity/(PostedTask|DispatchAction)|^app/share/dialog/MultiListener|^app/click/ClickDispatcher')
order = ['core-utils','bindings','core-net','start','article','login-mine','player','casting','home','video','recommend','search','web','vendor']
rules = dict((k, re.compile(v)) for k, v in RULES)
for line in sys.stdin:
    p = line.strip()
    if not p: continue
    o = 'glue' if GLUE.search(p) else next((k for k in order if rules[k].search(p)), 'glue')
    print(o + '\t' + p)
