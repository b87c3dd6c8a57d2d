package com.jalravio.melon;

/**
 * One catalog entry: the skin's file name, its image URL and its download link.
 */
public class SkinItem
{
    private final String name;
    private final String image;
    private final String link;

    public SkinItem(String name, String image, String link)
    {
        this.name = name;
        this.image = image;
        this.link = link;
    }

    public String getName()
    {
        return name;
    }

    public String getImage()
    {
        return image;
    }

    public String getLink()
    {
        return link;
    }
}
