/*
 * Android Service used as a shared holder for one countdown. getInstance hands out a static
 * instance and creates one if none exists. onCreate makes the running service that instance only
 * while the slot is still empty, and both paths lock on the class. time1 holds a TimeCount whose
 * time field follows the whole seconds left.
 */
package manager;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

/**
 * 计时服务：time1 为跨页面的短信重发倒计时（秒），未开始时为 null
 */
public class TimeService extends Service {
    private static TimeService instance;
    public TimeCount time1;

    public static synchronized TimeService getInstance() {
        if (instance == null) {
            instance = new TimeService();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (TimeService.class) {
            if (instance == null) {
                instance = this;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class TimeCount extends CountDownTimer {
        /** 剩余秒数 */
        public int time;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 4999 ms left reads as 4 seconds; onFinish then sets
            // 0.
            time = (int) (millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            time = 0;
        }
    }
}
