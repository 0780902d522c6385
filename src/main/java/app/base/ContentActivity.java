package app.base;

import android.os.Bundle;

/**
 * Luồng onCreate:
 * 1) BaseActivity.onCreate():
 *    - registerNetworkReceiver()
 *    - initComponents()      (subclass override)
 *    - setupLayout()
 *    - bindViews()
 * 2) preInit()
 * 3) inflateContent() : nạp layout content vào contentFrame
 * 4) initData()
 * 5) initListeners()
 */
public abstract class ContentActivity extends BaseActivity {

    // ===============================================================
    // (Optional) chạy trước khi nạp content
    // ===============================================================
    public void preInit() {
    }

    // ===============================================================
    // UI CHÍNH: LAYOUT CONTENT
    // ===============================================================
    public abstract int getLayoutRes();

    public final void inflateContent() {
        getLayoutInflater().inflate(getLayoutRes(), contentFrame);
    }

    // ===============================================================
    // DATA
    // ===============================================================
    public abstract void initData();

    // ===============================================================
    // EVENTS: LISTENERS
    // ===============================================================
    public abstract void initListeners();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // navigation + toolbar + receiver
        super.onCreate(savedInstanceState);

        // code riêng (nếu có)
        preInit();

        // nạp content chính
        inflateContent();

        // chuẩn bị dữ liệu
        initData();

        // gắn event
        initListeners();
    }
}
