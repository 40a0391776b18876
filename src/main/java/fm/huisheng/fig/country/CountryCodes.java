/*
 * Exposes two public static country lookup maps, each built once by its own HashMap subclass when
 * the class loads.
 */
package fm.huisheng.fig.country;

import java.util.HashMap;

/**
 * 国家区号配置
 *
 */
public class CountryCodes {

    /** 国家号码 Key ，国家名字 Value */
    public static final HashMap<String, String> COUNTRY_NAMES = new CountryNameMap();

    public static final HashMap<String, String> COUNTRY_ISO_CODES = new CountryIsoMap();
}
