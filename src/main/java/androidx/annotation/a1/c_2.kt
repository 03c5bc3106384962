package androidx.annotation.a1

import kotlin.reflect.KClass

@Target(allowedTargets = [
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.FILE,
    AnnotationTarget.TYPEALIAS
])
/**
 * BINARY keeps this annotation in compiled class files but hides it from runtime reflection.
 */
@Retention(value = AnnotationRetention.BINARY)
annotation class c_2(val markerClass: Array<KClass<out Annotation>>)
