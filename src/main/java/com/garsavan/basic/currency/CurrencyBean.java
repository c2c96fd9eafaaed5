package com.garsavan.basic.currency;

import androidx.annotation.Keep;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import java.util.HashMap;
import java.util.Map;

/** A currency: its ISO code, name and symbol. */
@Keep
public class CurrencyBean {
    private String code;
    private String name;
    private String symbol;

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getSymbol() { return symbol; }

    public void setSymbol(String symbol) { this.symbol = symbol; }

    /** The fields as a map, for Flutter. */
    @JSONField(serialize = false)
    public Map<String, Object> getCurrencyMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("name", name);
        map.put("symbol", symbol);
        return map;
    }

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
