/*
 * Subclasses name their answer type as the generic argument, where responseType finds it at
 * runtime.
 */
package com.alibaba.pictures.dolores.request

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** A request whose answer is read as [BizResponse]. */
abstract class DoloresRequest<BizResponse> {

    /** Picks the request's data transformer (see DoloresBusiness.setDataTransformerFactory). */
    open fun markRequestLabel(): String? = "HKTicketing"

    /** The [BizResponse] a request class names, read from its generic superclass. */
    fun responseType(): Type? {
        var type: Type? = javaClass.genericSuperclass
        while (type != null) {
            // isAssignableFrom also accepts generic subclasses: for MyReq : Base<Foo>() with
            // Base<T> : DoloresRequest<T>, this returns Foo.
            if (type is ParameterizedType && DoloresRequest::class.java.isAssignableFrom(type.rawType as Class<*>)) {
                return type.actualTypeArguments.firstOrNull()
            }
            // A parameterized superclass that isn't a request is not a Class, so the walk stops
            // and null is returned.
            type = (type as? Class<*>)?.genericSuperclass
        }
        return null
    }
}
