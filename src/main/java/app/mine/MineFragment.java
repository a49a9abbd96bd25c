package app.mine;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingFragment;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.FragmentMineBinding;
import com.drabetro.zett.login.bean.LoginBean;
import com.drabetro.zett.login.bean.UserBean;
import com.drabetro.zett.login.ui.LoginActivity;
import com.drabetro.zett.mine.bean.MedalRespBean;
import com.drabetro.zett.mine.bean.MyMedalItem;
import com.drabetro.zett.mine.bean.UnreadBean;
import com.drabetro.zett.utils.cache.CacheStore;
import com.drabetro.zett.ktx.TTKTXKt;
import com.jeremyliao.liveeventbus.LiveEventBus;

import android.widget.ImageView;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.click.IndexedObserver;
import viewmodel.UserViewModel;

/**
 * The mine tab of MainActivity: the user's name, avatar, level, points and medals, and the rows
 * that open the user's screens. Rows that need an account go through the login gate.
 */
public final class MineFragment extends BaseBindingFragment<FragmentMineBinding> {
    /**
     * Made on the first getViewModel call, not when the fragment is built.
     */
    public final Lazy viewModel = LazyKt.lazy(new HandlerSet(this, 0));

    public final UserViewModel getViewModel() {
        return (UserViewModel) viewModel.getValue();
    }

    public final boolean isLogin() {
        return CacheStore.isLoggedIn();
    }

    @Override
    public final void initData() {
        // Each listener is told apart by its index. Index 5 is set on the name in showUser.
        binding.ivAvatar.setOnClickListener(new SettingsClickListener(this, 0));
        binding.tvFuncSuggest.setOnClickListener(new SettingsClickListener(this, 1));
        binding.tvFuncSetting.setOnClickListener(new SettingsClickListener(this, 2));
        binding.tvFuncAbout.setOnClickListener(new SettingsClickListener(this, 3));
        binding.llUserMedal.setOnClickListener(new SettingsClickListener(this, 4));
        binding.ivBgHead.setOnClickListener(new SettingsClickListener(this, 6));
        binding.clMessage.setOnClickListener(new SettingsClickListener(this, 7));
        binding.clComment.setOnClickListener(new SettingsClickListener(this, 8));
        binding.clCollect.setOnClickListener(new SettingsClickListener(this, 9));
        binding.clRecord.setOnClickListener(new SettingsClickListener(this, 10));
        binding.tvFuncHelper.setOnClickListener(new SettingsClickListener(this, 11));
        // Points need an account, so the refresh goes through runByLogin.
        binding.clIntegral.setOnClickListener(v -> TTKTXKt.runByLogin(mActivity, true, () -> {
            MutableLiveData trigger = getViewModel().homepageTrigger;
            // Setting the trigger to its own value wakes its observers again, even though the
            // value is unchanged.
            trigger.setValue(trigger.getValue());
            return Unit.INSTANCE;
        }));
        // The five results share one handler class, told apart by index 0 to 4.
        getViewModel().homepage.observe(this, new IndexedObserver(0, new ResponseHandler(this, 0)));
        getViewModel().userInfoQuery.observe(this, new IndexedObserver(0, new ResponseHandler(this, 1)));
        getViewModel().unreadCount.observe(this, new IndexedObserver(0, new ResponseHandler(this, 2)));
        getViewModel().medalList.observe(this, new IndexedObserver(0, new ResponseHandler(this, 3)));
        getViewModel().myComments.observe(this, new IndexedObserver(0, new ResponseHandler(this, 4)));
        getViewModel().myCollect.observe(this, resp -> {
            // A failed answer leaves the last count shown.
            if (resp.getCode() == 0) {
                binding.tvCollectCount.setText(String.valueOf(resp.getTotal()));
            }
        });
        // Login changes made anywhere reach this tab through the event bus.
        LiveEventBus.get("loginState").observe(this, new UserObserver(this, 0));
        getViewModel().userLiveData.observe(this, new UserObserver(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // History is kept on the device, so it is counted for guests too.
        binding.tvRecordCount.setText(String.valueOf(CacheStore.getHistory().size()));
        // With no cached login the user is a guest: the fields are cleared and no request is made.
        LoginBean loginBean = CacheStore.getUserInfo();
        if (loginBean == null) {
            clearUser();
            return;
        }
        // The cached user goes out first, before any server answer.
        getViewModel().userLiveData.setValue(loginBean.getUser());
        MutableLiveData userInfo = getViewModel().userInfoQueryTrigger;
        // Each trigger is re-set to its own value so its request runs again on every resume.
        userInfo.setValue(userInfo.getValue());
        MutableLiveData unread = getViewModel().unreadTrigger;
        unread.setValue(unread.getValue());
        MutableLiveData medals = getViewModel().medalListTrigger;
        medals.setValue(medals.getValue());
        // Both lists are asked for from their first page.
        getViewModel().requestMyComments(1);
        getViewModel().requestComments(1);
    }

    public final void showUser(UserBean user) {
        // The server's copy replaces the cached one, so the other screens show the same user.
        LoginBean loginBean = CacheStore.getUserInfo();
        // Saved only when the user differs, so an unchanged user costs no write.
        if (loginBean != null && !user.equals(loginBean.getUser())) {
            // The token is kept; only the user part is replaced.
            CacheStore.saveUserInfo(new LoginBean(loginBean.getToken(), user));
        }
        binding.tvUserName.setText(user.getName());
        // Once a user is shown, the name opens index 5; clearUser points it at login instead.
        binding.tvUserName.setOnClickListener(new SettingsClickListener(this, 5));
        // Without a level, the view keeps its last state, which is hidden after clearUser.
        if (user.getLevel() != null) {
            binding.tvUserLevel.setVisibility(View.VISIBLE);
            binding.tvUserLevel.setText(user.getLevel().getName());
        }
        binding.tvIntegralVal.setVisibility(View.VISIBLE);
        binding.tvIntegralVal.setText(String.valueOf(user.getScore()));
        binding.tvIntegralLogin.setVisibility(View.GONE);
        // A missing or failed avatar shows the app logo, cropped to a circle like the avatar.
        Glide.with(this).load(user.getAvatar())
                .apply(RequestOptions.circleCropTransform())
                .error(R.drawable.ic_logo)
                .into(binding.ivAvatar);
    }

    public final void clearUser() {
        // Resets everything showUser and the handlers fill, so a logout leaves no old data on
        // screen.
        binding.tvUserName.setText(R.string.click_to_login);
        binding.tvUserName.setOnClickListener(v -> startActivity(new Intent(mActivity, LoginActivity.class)));
        binding.tvUserLevel.setVisibility(View.GONE);
        binding.tvIntegralVal.setVisibility(View.GONE);
        binding.tvIntegralLogin.setVisibility(View.VISIBLE);
        binding.viewMessageUnread.setVisibility(View.GONE);
        binding.llUserMedal.setVisibility(View.GONE);
        // The counts are empty for a guest, not 0.
        binding.tvCommentCount.setText("");
        binding.tvCollectCount.setText("");
        binding.ivAvatar.setImageResource(R.drawable.ic_logo);
    }

    /** Unread messages light the dot on the messages row. */
    public static void handleResp(MineFragment fragment, Resp resp) {
        // A failed answer leaves the dot as it is.
        if (resp.getCode() == 0 && resp.getData() != null) {
            UnreadBean unread = (UnreadBean) resp.getData();
            // Either kind of unread message shows the dot.
            fragment.binding.viewMessageUnread.setVisibility(unread.getUser() || unread.getSystem() ? View.VISIBLE : View.GONE);
        }
    }

    /** The medals the user holds, up to three, with their number. */
    public static void applyResp(MineFragment fragment, Resp resp) {
        // Skipped for a guest, so a late answer after logout keeps the medal row hidden.
        if (resp.getCode() != 0 || resp.getData() == null || !fragment.isLogin()) {
            return;
        }
        List<MyMedalItem> got = ((MedalRespBean) resp.getData()).getGetList();
        // A null list counts as no medals.
        int count = got != null ? got.size() : 0;
        fragment.binding.llUserMedal.setVisibility(View.VISIBLE);
        // E.g. 5 medals gives the two labels around " 5 ", with three images shown.
        fragment.binding.tvUserMedal.setText(fragment.getString(R.string.already_got_medal) + " " + count + " " + fragment.getString(R.string.get_medal));
        ImageView[] images = {fragment.binding.userMedalImageOne, fragment.binding.userMedalImageTwo, fragment.binding.userMedalImageThree};
        // Image i shows the i-th medal held; with 2 medals, two show and the third is hidden.
        for (int i = 0; i < images.length; i++) {
            if (i < count) {
                images[i].setVisibility(View.VISIBLE);
                Glide.with(fragment).load(got.get(i).getImage()).into(images[i]);
            } else {
                images[i].setVisibility(View.GONE);
            }
        }
    }

    /** The number of the user's comments. */
    public static void consumeResp(MineFragment fragment, Resp resp) {
        // A failed answer leaves the last count shown.
        if (resp.getCode() == 0) {
            fragment.binding.tvCommentCount.setText(String.valueOf(resp.getTotal()));
        }
    }
}
