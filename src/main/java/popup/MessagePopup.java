package popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.beans.user.UserDetailBean;
import com.elronor.meimei.beans.user.UserInfoBean;

import d.e.a.c_2;
import d.e.a.c.d.a.i_2;

import java.util.concurrent.TimeUnit;

import l.a.g_2;

public class MessagePopup extends g_2 {
    public ImageView avatarView;
    public TextView nameView;
    public TextView contentView;
    public ImageView goddessView;
    public ImageView closeView;
    public TextView chatView;
    public TextView ageView;

    public Context context;
    /**
     * Built once per popup and applied to every avatar load in bind.
     */
    public d.e.a.g.g_2 requestOptions = new d.e.a.g.g_2().b(new i_2());

    public MessagePopup(Context context) {
        super(context);
        this.context = context;
    }

    public static Context getContext(MessagePopup popup) {
        return popup.context;
    }

    @Override
    public Animation B() {
        // B() and z() differ only in the flag passed to b().
        return b(true);
    }

    @Override
    public View g() {
        // The view fields are set only here, so bind must run after g() or they are null.
        View view = a(R.layout.view_message_popup);

        avatarView = view.findViewById(R.id.iv_touxiang);
        nameView = view.findViewById(R.id.tv_name);
        // tv_content comes from the xpopup library's R, not the app's.
        contentView = view.findViewById(com.lxj.xpopup.R.id.tv_content);
        goddessView = view.findViewById(R.id.img_god);
        closeView = view.findViewById(R.id.img_close);
        chatView = view.findViewById(R.id.tv_chat);
        ageView = view.findViewById(R.id.tv_age);

        return view;
    }

    @Override
    public Animation z() {
        return b(false);
    }

    public void bind(UserInfoBean info) {
        UserDetailBean user = info.getUserinfo();

        c_2.e(p())
                .a(user.getAvatar())
                .a(requestOptions)
                .a(avatarView);

        nameView.setText(user.getNickname());
        // A null city or nickname prints as "null" in the text.
        contentView.setText("来自" + user.getCity() + "的" + user.getNickname() + "发来一条私信消息");
        // Only sex "x" gives 男; any other value, null included, gives 女.
        String sex = "x".equals(user.getSex()) ? "男" : "女";
        // getAge() must be non-null; for example, "20" with a non-"x" sex gives "20岁/女".
        ageView.setText(user.getAge().concat("岁/" + sex));

        // Only is_goddess "2" shows the badge; INVISIBLE keeps its space in the layout.
        goddessView.setVisibility("2".equals(info.getIs_goddess()) ? View.VISIBLE : View.INVISIBLE);
        closeView.setOnClickListener(new DismissIfShowingListener(this));
        chatView.setOnClickListener(new P2PChatClickListener(this, user));

        // 定时隐藏
        f.a.e_2
                .a(5L, TimeUnit.SECONDS)
                .a(f.a.a.b.b_2.a())
                .a(new TimerDismissConsumer(this));
    }
}
