/*
 * Compound input field: a LinearLayout that inflates a row holding an EditText, a leading icon, a
 * clear button and a right-hand text used to request a verification code. Styled attributes set
 * the icon, hint, maximum length and whether the code text is shown. Typing toggles the clear
 * button with a flip animation. start() runs a countdown on a scheduler thread that posts ticks to
 * mHandler, which updates the label on the UI thread until stop() resets it.
 */
package com.zendeza.selfdrivingtravel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendeza.selfdrivingtravel.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 自定义 EditText
 */

public class ClearEditText extends LinearLayout implements TextWatcher, View.OnClickListener {

    /**
     * Seconds remaining in the countdown; decremented by mHandler and reset to 60 by stop().
     */
    private int time = 60;
    private EditText mEditText;
    private ImageView mClearIcon;
    private ImageView mIcon;
    private TextView mRightTextView;
    /**
     * Created with the Looper of the thread that constructs the view, so message 0 (one tick) and
     * 1 (finish) are handled there rather than on the scheduler thread; other codes are left
     * unhandled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    time--;
                    mRightTextView.setText(time + "秒后重新获取");
                    break;
                case 1:
                    stop();
                    break;
                default:
                    return false;
            }
            return true;
        }
    });

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUi(context, attrs, defStyleAttr);
    }

    /**
     * 自定义 EditText 的初始化
     */
    private void initUi(Context context, AttributeSet attrs, int defStyleAttr) {

        // Attributes absent from XML fall back to no icon, no right text, a null hint and a
        // 20-character limit.
        TypedArray typedArray = context.obtainStyledAttributes
                (attrs, R.styleable.ClearEditText, defStyleAttr, 0);
        //录入自定义属性(按 styleable 中的下标读取)
        Drawable drawable = typedArray.getDrawable(R.styleable.ClearEditText_cetIcon);
        Boolean needCode = typedArray.getBoolean(R.styleable.ClearEditText_cetNeedCode, false);
        String hintText = typedArray.getString(R.styleable.ClearEditText_cetTextHint);
        int maxLength = typedArray.getInteger(R.styleable.ClearEditText_cetTextMaxLength, 20);

        typedArray.recycle();

        // Inflated with attachToRoot false and then added, so the row's own layout params apply
        // inside this LinearLayout.
        View view = LayoutInflater.from(context).inflate
                (R.layout.item_login_edit_text, this, false);
        addView(view);

        mEditText = (EditText) view.findViewById(R.id.item_login_edit_text);
        mClearIcon = (ImageView) view.findViewById(R.id.item_login_clear_icon);
        mIcon = (ImageView) view.findViewById(R.id.item_login_icon);
        mRightTextView = (TextView) view.findViewById(R.id.item_login_right_text);

        mEditText.addTextChangedListener(this);
        mClearIcon.setOnClickListener(this);

        mIcon.setImageDrawable(drawable);
        mEditText.setHint(hintText);
        // With the default false this runs the hide animation once, ending with the text GONE.
        setRightTextEnabled(needCode);
        setMaxLength(maxLength);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only a change into non-empty text while the icon is INVISIBLE flips it in from -90
        // degrees; further typing leaves it visible.
        if (s.length() >= 1 && mClearIcon.getVisibility() == INVISIBLE) {
            mClearIcon.setVisibility(VISIBLE);
            ObjectAnimator.ofFloat(mClearIcon, "rotationY", -90, 0).setDuration(500).start();
        } else if (s.length() == 0) {
            ObjectAnimator oa = ObjectAnimator.ofFloat(mClearIcon, "rotationY", 0, 90);
            oa.setDuration(500);
            oa.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mClearIcon.setVisibility(INVISIBLE);
                }
            });
            oa.start();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_login_clear_icon:
                // Setting null empties the field, which triggers onTextChanged and hides the clear
                // icon.
                mEditText.setText(null);
                break;
        }
    }

    /**
     * 返回已去空的 editText 的值
     *
     * @return String
     */
    public String getText() {
        // Leading and trailing whitespace is removed, so an input of only spaces reads as empty.
        return mEditText.getText().toString().trim();
    }

    /**
     * 给 editText 赋值
     *
     * @param s 值
     */
    public void setText(String s) {
        mEditText.setText(s);
    }

    /**
     * 给定 editText 的提示语句
     *
     * @param s 提示语句
     */
    public void setHint(String s) {
        mEditText.setHint(s);
    }


    /**
     * 设置输入电话号码
     */
    public void setInputTypePhone() {
        mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * 设置输入文字
     */
    public void setInputTypeText() {
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * 设置输入数字
     */
    public void setInputTypeNumber() {
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 设置输入密文
     */
    public void setInputTypeTextPassword() {
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * 设置最大长度
     */
    public void setMaxLength(int maxLength) {
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        // Replaces any filters already set on the EditText with this single length limit.
        mEditText.setFilters(filters);
    }

    /**
     * 是否启用右侧的 View 这里一般用作请求验证码
     * @param isNeed true : 启用
     *               false : 不启用
     */
    public void setRightTextEnabled(Boolean isNeed) {
        if (isNeed) {
            mRightTextView.setVisibility(VISIBLE);
            // Slides the label in from 80 px above; hiding slides it 80 px down and sets it GONE
            // after 300 ms.
            ObjectAnimator.ofFloat(mRightTextView, "translationY", -80, 0)
                    .setDuration(300).start();
        } else {
            ObjectAnimator oa = ObjectAnimator.ofFloat(mRightTextView, "translationY", 0, 80);
            oa.setDuration(300);
            oa.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mRightTextView.setVisibility(GONE);
                }
            });
            oa.start();
        }
    }

    /**
     * Clicks on the widget as a whole are not handled here: any listener set on it goes to the
     * right-hand code text instead.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mRightTextView.setOnClickListener(l);
    }

    /**
     * 开始验证码倒计时
     */
    public void start() {
        // Disabled so a code cannot be requested again until stop() re-enables it.
        mRightTextView.setEnabled(false);
        final ScheduledExecutorService executorService = Executors.newScheduledThreadPool(1);
        // Ticks start immediately and repeat every second. Each tick that reads a nonzero time
        // sends a decrement, so from 60 the label first shows "59秒后重新获取". The first tick that
        // reads 0 sends the finish message and shuts the scheduler down.
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (time == 0) {
                    mHandler.sendEmptyMessage(1);
                    executorService.shutdownNow();
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Restores the idle state: the label is enabled again, its text goes back to the prompt and
     * time goes back to 60 for the next start().
     */
    public void stop() {
        mRightTextView.setEnabled(true);
        time = 60;
        mRightTextView.setText("获取验证码");
    }
}
