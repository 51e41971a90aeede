/*
 * A callback that turns the raw success body into T with fastjson before handing it on.
 */
package cc.fenvatec.net;

import com.alibaba.fastjson.JSON;
import com.uex.robot.core.net.callback.OnSuccessCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the body into T, the type argument that the subclass gives.
 */
public abstract class IHttpCallBack<T> implements OnSuccessCallback {
    public abstract void onSuccess(T result);

    @Override
    public void onSuccess(String response) {
        // Reads T from the direct superclass, so it works only for a subclass that names a
        // concrete type, such as new IHttpCallBack<QJHttpResult<VodBean>>() {}. A raw or generic
        // subclass fails this cast.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        onSuccess((T) JSON.parseObject(response, type));
    }
}
