/*
 * Popup window that shows a private-message notice for one user. onCreateContentView inflates the
 * layout and caches its views. bind then fills those views from a UserInfoBean, wires the close
 * and chat buttons and starts a 5-second auto-dismiss timer. Show and dismiss use the default
 * scale animation. The close, chat and timer helpers all dismiss only while the popup is showing.
 */
package popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.beans.user.UserDetailBean;
import com.elronor.meimei.beans.user.UserInfoBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

public class MessagePopup extends BasePopupWindow {
    public ImageView avatarView;
    public TextView nameView;
    public TextView contentView;
    public ImageView goddessView;
    public ImageView closeView;
    public TextView chatView;
    public TextView ageView;

    public Context context;
    /**
     * Circle-crop options shared by every avatar load of this popup.
     */
    public RequestOptions requestOptions = new RequestOptions().transform(new CircleCrop());

    public MessagePopup(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Static accessor used by P2PChatClickListener to reach the context passed to the constructor.
     */
    public static Context getContext(MessagePopup popup) {
        return popup.context;
    }

    @Override
    public Animation onCreateShowAnimation() {
        // onCreateShowAnimation() and onCreateDismissAnimation() differ only in the flag passed to getDefaultScaleAnimation().
        return getDefaultScaleAnimation(true);
    }

    @Override
    public View onCreateContentView() {
        // The view fields are set only here, so bind must run after onCreateContentView() or they are null.
        View view = createPopupById(R.layout.view_message_popup);

        avatarView = view.findViewById(R.id.iv_touxiang);
        nameView = view.findViewById(R.id.tv_name);
        // tv_content is looked up with the xpopup library's R, not the app's R.
        contentView = view.findViewById(com.lxj.xpopup.R.id.tv_content);
        goddessView = view.findViewById(R.id.img_god);
        closeView = view.findViewById(R.id.img_close);
        chatView = view.findViewById(R.id.tv_chat);
        ageView = view.findViewById(R.id.tv_age);

        return view;
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    public void bind(UserInfoBean info) {
        // info.getUserinfo() must be non-null, because its fields feed every view below.
        UserDetailBean user = info.getUserinfo();

        // The no-argument getContext() here is the inherited instance method, not the static
        // getContext(MessagePopup).
        Glide.with(getContext())
                .load(user.getAvatar())
                .apply(requestOptions)
                .into(avatarView);

        nameView.setText(user.getNickname());
        // For example, city "A" and nickname "B" give 来自A的B发来一条私信消息.
        contentView.setText("来自" + user.getCity() + "的" + user.getNickname() + "发来一条私信消息");
        // Only sex "x" shows 男; any other value, including null, shows 女.
        String sex = "x".equals(user.getSex()) ? "男" : "女";
        // For example, age "20" with sex "x" gives "20岁/男"; getAge() must not be null.
        ageView.setText(user.getAge().concat("岁/" + sex));

        // Only is_goddess "2" shows the badge; INVISIBLE keeps its layout space.
        goddessView.setVisibility("2".equals(info.getIs_goddess()) ? View.VISIBLE : View.INVISIBLE);
        closeView.setOnClickListener(new DismissIfShowingListener(this));
        // The chat button opens a one-to-one session with this user. Each bind call then starts
        // its own 5-second timer, which emits on the main thread where TimerDismissConsumer runs.
        chatView.setOnClickListener(new P2PChatClickListener(this, user));

        // 定时隐藏
        io.reactivex.Observable
                .timer(5L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TimerDismissConsumer(this));
    }
}
