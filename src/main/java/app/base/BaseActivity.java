/*
 * Base activity that builds a screen frame from the navigation type its subclass reports. onCreate
 * registers a connectivity receiver, calls initComponents, sets one of three layouts with its
 * toolbar, then binds the content frame and progress bar that subclasses fill. Connectivity
 * changes reach showNetworkMessage, which does nothing unless overridden, and onDestroy
 * unregisters the receiver.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.widgets.textview.TextViewMainFont;

import app.util.NetworkUtils;

public abstract class BaseActivity extends AppCompatActivity {
    public Context context;

    // ================= UI =================
    public Toolbar toolbar;
    public TextViewMainFont titleView;
    public FrameLayout contentFrame;
    public ProgressBar progressBar;

    // ================= Network =================
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On every connectivity broadcast the message is chosen by
            // NetworkUtils.isNetworkAvailable, so the receiver reads nothing from the intent
            // itself.
            if (NetworkUtils.isNetworkAvailable()) {
                showNetworkMessage(R.string.msg_network_connected);
            } else {
                showNetworkMessage(R.string.msg_network_notify);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context aliases the activity so subclasses and callbacks can use it as a Context.
        context = this;

        registerNetworkReceiver();   // đăng ký receiver mạng
        // initComponents runs before setContentView, so no view from the layout can be looked up
        // here.
        initComponents();            // subclass override
        setupLayout();               // setContentView + toolbar
        // bindViews must follow setupLayout, because before a content view is set both lookups
        // return null.
        bindViews();                 // findViewById
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the single registration in onCreate; calling registerNetworkReceiver
        // again would register the same receiver twice.
        unregisterReceiver(networkReceiver);
    }

    // ================= ABSTRACT =================

    /**
     * Subclass CHỦ ĐỘNG xác định kiểu navigation
     */
    public abstract NavigationType getNavigationType();

    /**
     * Subclass khởi tạo trước khi dựng layout
     */
    public abstract void initComponents();

    // ================= FLOW CORE =================
    public final void setupLayout() {
        // getNavigationType is called once per branch, so it must return the same value each time.
        // A null result matches no branch, which leaves no content view and null fields after
        // bindViews.
        if (getNavigationType() == NavigationType.MENU_LEFT) {
            setContentView(R.layout._base_drawer);
            setupToolbar();

        } else if (getNavigationType() == NavigationType.NAVI) {
            setContentView(R.layout._base_nav);
            setupToolbar();
            setupBackNavigation();

        } else if (getNavigationType() == NavigationType.NORMAL) {
            setContentView(R.layout._base_nav);
            setupToolbar();

        } else if (getNavigationType() == NavigationType.NONE) {
            // NONE gets no toolbar setup, so toolbar and titleView stay null and setTitleText
            // cannot be used.
            setContentView(R.layout._base_content);
        }
    }

    public final void bindViews() {
        contentFrame = findViewById(R.id.content_main);
        progressBar = findViewById(R.id.progress);
    }

    public void registerNetworkReceiver() {
        registerReceiver(
                networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        );
    }

    public void showNetworkMessage(int msgId) {
        // override nếu cần
    }

    // ================= TOOLBAR =================
    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        titleView = toolbar.findViewById(R.id.tb_tv_title);

        // The back arrow icon is set for every toolbar type, but only NAVI attaches the click
        // handler that closes the screen.
        toolbar.setNavigationIcon(R.drawable.icon_nav_arrow_left_n);
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.color_text_toolbar));

        setSupportActionBar(toolbar);
        // The action bar title is blanked so the title shows only through titleView.
        getSupportActionBar().setTitle("");
    }

    public void setupBackNavigation() {
        // Needs setupToolbar to have run first, since it uses the support action bar and the
        // toolbar field.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setTitleText(String text) {
        // Requires a layout with a toolbar; under NONE, titleView is null.
        titleView.setText(text);
    }

    // ================= ENUM =================
    public enum NavigationType {
        NAVI, //toolbar có nút back
        NORMAL, //toolbar bình thường
        MENU_LEFT, //toolbar có menu bên trái
        NONE //không có toolbar
    }
}
