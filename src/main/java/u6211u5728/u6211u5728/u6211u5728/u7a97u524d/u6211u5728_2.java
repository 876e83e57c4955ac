package u6211u5728.u6211u5728.u6211u5728.u7a97u524d;

import com.lanrenia.smsdk.api.bean.AdParams;

import java.util.Random;

public class u6211u5728_2 {
    private static final Random RANDOM = new Random();

    /**
     * The ad source to try first for one show, CSJ or GDT at random.
     */
    public static int 我在() {
        // Each source is picked first about half of the time.
        return RANDOM.nextBoolean() ? AdParams.TYPY_CSJ : AdParams.TYPY_GDT;
    }
}
