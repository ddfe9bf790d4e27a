/*
 * Activity-scoped component that depends on ApplicationComponent and uses
 * ChoosePeopleSearchModule. Its single inject method fills the injectable members of a
 * ChoosePeopleSearchActivity.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.injector.module.ChoosePeopleSearchModule;
import com.dorderel.wuhaienterprise.view.choosePeople.ChoosePeopleSearchActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ChoosePeopleSearchModule.class)
public interface ChoosePeopleSearchComponent {

    void inject(ChoosePeopleSearchActivity choosePeopleSearchActivity);

}
