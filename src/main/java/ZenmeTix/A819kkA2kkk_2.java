package ZenmeTix;

public final class A819kkA2kkk_2 {

    public static String A2783pppppA(String value, String key) {
        return StringUtils.process(value, key);
    }

}
