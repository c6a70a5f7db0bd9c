/*
 * Hosts one fragment at a time in R.id.fragmentContent. onCreate reads the integer extra
 * "key_fragment", and switchFragment maps it to a fragment and a status-bar color. replaceFragment
 * performs the swap and reuses the saved state of a shown fragment of the same class. Back presses
 * go through an optional OnBackPressListener. onActivityResult forwards two request codes to the
 * MdChangeFragment and SelectTitlesFragment instances that switchFragment keeps in fields.
 */
package com.vallanex.vm.mvvm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.vallanex.sniffing.utils.StatusBarUtil;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.fragment.AssetListFragment;
import com.vallanex.vm.mvvm.fragment.AudioSelectFragment;
import com.vallanex.vm.mvvm.fragment.DetailLinesFragment;
import com.vallanex.vm.mvvm.fragment.DetailMatterFragment;
import com.vallanex.vm.mvvm.fragment.MdChangeFragment;
import com.vallanex.vm.mvvm.fragment.PlayFragment;
import com.vallanex.vm.mvvm.fragment.RemoveThereWaterFragment;
import com.vallanex.vm.mvvm.fragment.RemoveWaterFragment;
import com.vallanex.vm.mvvm.fragment.SelectTitlesFragment;
import com.vallanex.vm.mvvm.fragment.UserInfoFragment;
import com.vallanex.vm.mvvm.fragment.VideoSelectFragment;
import com.vallanex.vm.mvvm.fragment.WaterMarkFragment;
import com.vallanex.vm.mvvm.fragment.WebFragment;
import com.vallanex.vm.mvvm.fragment.WebSiteFragment;

public class ContentActivity extends AppCompatActivity {
    /**
     * Set only by case 37 of switchFragment, so that onActivityResult can hand it results for
     * request code 10868; it stays null otherwise.
     */
    SelectTitlesFragment selectTitlesFragment;
    /**
     * Set only by case 18 of switchFragment, for forwarding MdChangeFragment.REQUEST_CODE results;
     * it stays null otherwise.
     */
    MdChangeFragment mdChangeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content);
        // A missing extra yields 0, which no case matches, so the default branch only logs and the
        // container stays empty.
        int fragmentFlg = getIntent().getIntExtra("key_fragment", 0);
        switchFragment(fragmentFlg, getIntent());
    }

    /**
     * setSystemUiVisibility replaces every visibility flag with the light-status-bar flag alone,
     * so flags set earlier, such as fullscreen, are dropped. The light flag needs
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared.
     */
    public void setStatusBarDarkMode() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Every case except 153 sets the status-bar color before committing its fragment, and case 153
     * leaves the color as it is. Cases 22, 37 and 25 also call
     * StatusBarUtil.setStatusBarDarkTheme. Only case 3 reads the intent.
     */
    public void switchFragment(int flg, Intent intent) {
        switch (flg) {
            case 153:
                replaceFragment(AudioSelectFragment.newInstance());
                break;
            case 22:
                getWindow().setStatusBarColor(ThemeUtils.getColorById(this, R.color.whitefa));
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                replaceFragment(UserInfoFragment.newInstance());
                break;
            case 24:
                getWindow().setStatusBarColor(ThemeUtils.getColorById(this, R.color.theme_color_primary_dark));
                replaceFragment(AssetListFragment.newInstance());
                break;
            case 34:
                getWindow().setStatusBarColor(ThemeUtils.getColorById(this, R.color.black));
                replaceFragment(PlayFragment.getInstance());
                break;

            case 18:
                getWindow().setStatusBarColor(ThemeUtils.getColorById(this, R.color.theme_color_primary_dark));
                // The assignment inside the call stores the instance that onActivityResult
                // forwards to; a second call with 18 overwrites it.
                replaceFragment(mdChangeFragment = MdChangeFragment.newInstance());
                break;
            case 37:
                getWindow().setStatusBarColor(ThemeUtils.getColorById(this, R.color.white));
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                replaceFragment(selectTitlesFragment = SelectTitlesFragment.newInstance());
                break;
            case 50:
                getWindow().setStatusBarColor(ThemeUtils.getColorById(this, R.color.black));
                replaceFragment(RemoveThereWaterFragment.getInstance());
                break;
            case 33:
                getWindow().setStatusBarColor(ThemeUtils.getColorById(this, R.color.app_def));
                replaceFragment(VideoSelectFragment.newInstance());
                break;
            case 25:
                getWindow().setStatusBarColor(ThemeUtils.getColorById(this, R.color.white));
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                replaceFragment(WaterMarkFragment.getInstance());
                break;
            case 32:
                getWindow().setStatusBarColor(ThemeUtils.getColorById(this, R.color.black));
                replaceFragment(RemoveWaterFragment.getInstance());
                break;
            case 21:
                getWindow().setStatusBarColor(ThemeUtils.getColorById(this, R.color.theme_color_primary_dark));
                replaceFragment(WebSiteFragment.newInstance());
                break;
            case 9:
                getWindow().setStatusBarColor(ThemeUtils.getColorById(this, R.color.theme_color_primary_dark));
                replaceFragment(DetailLinesFragment.newInstance());
                break;
            case 16:
                getWindow().setStatusBarColor(ThemeUtils.getColorById(this, R.color.theme_color_primary_dark));
                replaceFragment(DetailMatterFragment.newInstance());
                break;
            case 3:
                getWindow().setStatusBarColor(ThemeUtils.getColorById(this, R.color.theme_color_primary_dark));
                // Absent string extras come back null and an absent price comes back as 0f; both
                // are passed to the fragment unchanged.
                replaceFragment(WebFragment.newInstance(intent.getStringExtra("key_url"), intent.getStringExtra("key_title"),intent.getFloatExtra("key_price",0)));
                break;
            default:
                // Logs the key in hex; for example, flg 26 is logged as "Not found fragment:1a".
                LogUtils.d("Not found fragment:" + Integer.toHexString(flg));
                break;
        }
    }

    /**
     * Holds at most one listener: setting a new one replaces the old one, and setting null
     * restores plain finish() on back.
     */
    private OnBackPressListener mOnBackPressListener;

    public void setOnBackPressListener(OnBackPressListener l) {
        this.mOnBackPressListener = l;
    }

    public interface OnBackPressListener {
        public void onBackPress();
    }

    /**
     * Every fragment of this activity goes into R.id.fragmentContent, which R.layout.content must
     * contain.
     */
    public void replaceFragment(Fragment fragment) {
        replaceFragment(R.id.fragmentContent, fragment);
    }

    /**
     * 跳转Fragment
     */
    public void replaceFragment(int contentId, Fragment fragment) {
        // commit() is asynchronous, so the fragment is not attached yet when this returns.
        // Committing after the state has been saved throws IllegalStateException.
        // After a recreation (e.g. a rotation) the fragment manager has already put back the
        // fragment shown before; the new one takes over its saved state, so what the user
        // entered there stays.
        Fragment shown = getSupportFragmentManager().findFragmentById(contentId);
        // The check compares exact classes, so a subclass or a different fragment type starts with
        // no saved state.
        if (shown != null && shown.getClass() == fragment.getClass()) {
            fragment.setInitialSavedState(getSupportFragmentManager().saveFragmentInstanceState(shown));
        }
        // The fragment is not added to the back stack, so back never returns to the replaced
        // fragment; onBackPressed handles back instead.
        getSupportFragmentManager().beginTransaction().replace(contentId, fragment).commit();
    }

    /**
     * 点击Back按钮
     */
    @Override
    public void onBackPressed() {
        // A registered listener fully replaces the default behaviour: the activity is not
        // finished, and the listener has to call finish itself to leave.
        if (null != mOnBackPressListener) {
            mOnBackPressListener.onBackPress();
        } else {
            this.finish();
        }
    }

    /**
     * 点击头部标题栏Back按钮
     */
    public void OnBack(View view) {
        // Finishes directly and bypasses any OnBackPressListener, which onBackPressed would
        // consult.
        this.finish();
    }

    /**
     * Overloads Activity.setTitle(CharSequence) for String arguments. It writes to the layout's
     * tvTitle view, not the window title, and does nothing for a null or empty title or a layout
     * without tvTitle.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are forwarded; cancelled results and other request codes stop at
        // super. ObjectUtils.isNotEmpty is false for null, so a result that arrives when the
        // matching case never ran is dropped.
        if (requestCode == MdChangeFragment.REQUEST_CODE && resultCode == RESULT_OK) {
            if (ObjectUtils.isNotEmpty(mdChangeFragment)) {
                mdChangeFragment.onActivityResult(requestCode,resultCode,data);
            }
        }else  if(requestCode == 10868 && resultCode == RESULT_OK){
            if (ObjectUtils.isNotEmpty(selectTitlesFragment)) {
                this.selectTitlesFragment.onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish() is called, but the event still goes to super and its return value is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
