// Stand-in for Picker's ItemModel (com.robertlevonyan.components:Picker, not used from a registry): one
// entry of a PickerDialog. The type says what the entry does: 10 takes a photo with the camera, 11
// picks an image from the gallery, 12 records a video, 13 picks a video. The entry shows its label
// under a round (background type 0) or square badge in the background colour, with the icon, if any,
// on it.
package com.robertlevonyan.components.picker;

public class ItemModel {
    final int type;
    final String label;
    final int icon;
    final boolean hasBackground;
    final int backgroundType;
    final int backgroundColor;

    public ItemModel(int type, String label, int icon, boolean hasBackground, int backgroundType, int backgroundColor) {
        this.type = type;
        this.label = label;
        this.icon = icon;
        this.hasBackground = hasBackground;
        this.backgroundType = backgroundType;
        this.backgroundColor = backgroundColor;
    }
}
