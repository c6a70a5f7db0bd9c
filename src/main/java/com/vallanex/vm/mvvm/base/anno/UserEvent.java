package com.vallanex.vm.mvvm.base.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity or fragment whose @Subscribe methods receive EventBus events: BaseActivity
 * and BaseFragment register it while it is created and unregister it when it is destroyed.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UserEvent {
}
