// Stand-in for the toggle-switch library (com.github.angads25:toggle), which no registry here serves:
// the type that OnToggledListener hands back, implemented by LabeledSwitch.
package com.github.angads25.toggle.model;

public interface ToggleableView {
}
