/*
 * Callbacks for the five tutorial steps, one method per step.
 */
package com.beldezo.ios.main.ui.settings.tutorial;

public interface TutorialPageListener {

    void onStepOne();

    void onStepTwo();

    void onStepThree();

    void onStepFour();

    void onStepFive();
}
