/*
 * Holds a detail screen's requests as pairs of query and result LiveData. Setting a value on a
 * query makes Transformations.switchMap run a DetailSwitchFunction of the matching type, which
 * calls one of four services created through ServiceCreator; the result LiveData then emits the
 * response. A result only watches its query while it has an active observer, so a query set
 * earlier is handled, with its latest value only, once something observes. requestComments is the
 * one helper here that fills a query; callers set the other queries directly.
 */
package app.content.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.drabetro.zett.network.BaseViewModel;
import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.CollectService;
import com.drabetro.zett.service.CommentService;
import com.drabetro.zett.service.DetailService;
import com.drabetro.zett.service.LikeService;


import kotlin.collections.MapsKt;

public final class DetailViewModel extends BaseViewModel {
    public static final int DEFAULT_OFFSET = 0;
    /**
     * DetailSwitchFunction reads these service fields directly, so they must stay reachable from
     * that class.
     */
    public final CommentService commentService = ServiceCreator.getInstance().create(CommentService.class);
    public final LikeService likeService = ServiceCreator.getInstance().create(LikeService.class);
    public final DetailService detailService = ServiceCreator.getInstance().create(DetailService.class);
    public final CollectService collectService = ServiceCreator.getInstance().create(CollectService.class);
    /**
     * startPage and pageSize fill the page and size keys in requestComments, so a comment request
     * always starts at page 1 with 20 per page.
     */
    public final int startPage = 1;
    public final int pageSize = 20;
    public final MutableLiveData commentQuery = new MutableLiveData();
    /**
     * Each type code pairs a query with a branch of DetailSwitchFunction. Changing a number
     * reroutes that query to a different request, and 11 depends on that class's default branch.
     */
    public final LiveData commentResult = Transformations.switchMap(commentQuery, (kotlin.jvm.functions.Function1) new DetailSwitchFunction(this, 0));
    public final MutableLiveData commentChildQuery = new MutableLiveData();
    public final LiveData commentChildResult = Transformations.switchMap(commentChildQuery, (kotlin.jvm.functions.Function1) new DetailSwitchFunction(this, 5));
    public final MutableLiveData commentAddQuery = new MutableLiveData();
    public final LiveData commentAddResult = Transformations.switchMap(commentAddQuery, (kotlin.jvm.functions.Function1) new DetailSwitchFunction(this, 6));
    public final MutableLiveData likeAddQuery = new MutableLiveData();
    public final LiveData likeAddResult = Transformations.switchMap(likeAddQuery, (kotlin.jvm.functions.Function1) new DetailSwitchFunction(this, 7));
    public final MutableLiveData likeDeleteQuery = new MutableLiveData();
    public final LiveData likeDeleteResult = Transformations.switchMap(likeDeleteQuery, (kotlin.jvm.functions.Function1) new DetailSwitchFunction(this, 8));
    public final MutableLiveData likeAddRetryQuery = new MutableLiveData();
    public final LiveData likeAddRetryResult = Transformations.switchMap(likeAddRetryQuery, (kotlin.jvm.functions.Function1) new DetailSwitchFunction(this, 9));
    public final MutableLiveData likeDeleteRetryQuery = new MutableLiveData();
    public final LiveData likeDeleteRetryResult = Transformations.switchMap(likeDeleteRetryQuery, (kotlin.jvm.functions.Function1) new DetailSwitchFunction(this, 10));
    public final MutableLiveData articleDetailQuery = new MutableLiveData();
    public final LiveData articleDetailResult = Transformations.switchMap(articleDetailQuery, (kotlin.jvm.functions.Function1) new DetailSwitchFunction(this, 11));
    public final MutableLiveData subjectRelationQuery = new MutableLiveData();
    public final LiveData subjectRelationResult = Transformations.switchMap(subjectRelationQuery, (kotlin.jvm.functions.Function1) new DetailSwitchFunction(this, 1));
    public final MutableLiveData favoriteAddQuery = new MutableLiveData();
    /**
     * Setting a value on favoriteAddQuery starts the favorite-add request.
     */
    public final LiveData favoriteAddResult = Transformations.switchMap(favoriteAddQuery, (kotlin.jvm.functions.Function1) new DetailSwitchFunction(this, 2));
    public final MutableLiveData favoriteDeleteQuery = new MutableLiveData();
    public final LiveData favoriteDeleteResult = Transformations.switchMap(favoriteDeleteQuery, (kotlin.jvm.functions.Function1) new DetailSwitchFunction(this, 3));
    public final MutableLiveData recommendQuery = new MutableLiveData();
    public final LiveData recommendResult = Transformations.switchMap(recommendQuery, (kotlin.jvm.functions.Function1) new DetailSwitchFunction(this, 4));

    /**
     * Builds the first-page comment query for an article and publishes it, so commentResult runs
     * case 0 of DetailSwitchFunction. For id 42 the map holds page 1, resId 42, resType ARTICLE,
     * size 20 and the sort key, which CommonUtils.toJson turns into the commentList body.
     */
    public final void requestComments(int id) {
        kotlin.Pair[] pairs = new kotlin.Pair[5];
        pairs[0] = new kotlin.Pair("page", Integer.valueOf(this.startPage));
        pairs[1] = new kotlin.Pair("resId", Integer.valueOf(id));
        pairs[2] = new kotlin.Pair("resType", "ARTICLE");
        pairs[3] = new kotlin.Pair("size", Integer.valueOf(this.pageSize));
        pairs[4] = new kotlin.Pair("sort", "");
        // setValue must run on the main thread; LiveData throws IllegalStateException otherwise.
        this.commentQuery.setValue(MapsKt.mapOf(pairs));
    }
}
