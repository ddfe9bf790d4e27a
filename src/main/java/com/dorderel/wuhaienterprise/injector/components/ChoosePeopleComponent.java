package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.view.choosePeople.ChoosePeopleActivity;
import com.dorderel.wuhaienterprise.view.choosePeople.ChoosePeopleModule;

import dagger.Component;

/**
 * 选择人员
 */

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ChoosePeopleModule.class)
public interface ChoosePeopleComponent {


    /**
     *选择人员管理者 (前缀是需要注入的类的名字，参数是自己)
     */
    void inject(ChoosePeopleActivity activity);

}
