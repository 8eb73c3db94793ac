package okhttp.builder;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestBuilderTest {

    @Test
    public void postFormBodyCarriesParamsAsJsonInReqBodyName() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("access_token", "t1");
        params.put("weight", 70.5);
        Request request = new PostFormBodyBuilder().url("https://trainee.app.example:4000/weight/add_weight")
                .addParams(params).addHeader("from", "trainee").build().getRequest();

        assertEquals("POST", request.method());
        assertEquals("trainee", request.header("from"));
        FormBody body = (FormBody) request.body();
        assertEquals(1, body.size());
        assertEquals("reqBodyName", body.name(0));
        JSONObject json = JSON.parseObject(body.value(0));
        assertEquals("t1", json.getString("access_token"));
        assertEquals(70.5, json.getDoubleValue("weight"), 0.001);
    }
}
