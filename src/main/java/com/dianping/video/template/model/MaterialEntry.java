/*
 * Labels a material with a name and carries a position and count for it. The constructor leaves
 * index and count at 0 until they are assigned directly.
 */
package com.dianping.video.template.model;

public class MaterialEntry<Material extends TemplateMaterial> {
    public String name;
    public Material material;
    public int index;
    public int count;

    public MaterialEntry(String name, Material material) {
        this.name = name;
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }
}
