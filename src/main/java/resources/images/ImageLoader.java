package resources.images;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ImageLoader {

  /**
   * Ad type of direct link
   */
  public final static int LINK_TYPE_DIRECT = 1;

  /**
   * Ad type of query link
   */
  public final static int LINK_TYPE_QUERY = 2;

  /**
   * Default icon size
   */
  public final static int DEFAULT_ICON_SIZE = 16;
  /**
   * Icon size for the directory bar
   */
  public final static int DIRECTORY_BAR_ICON_SIZE = 20;

  public ImageLoader() {
  }


  /**
   * Try to load an image resource, or return null if it is missing
   */
  public static Icon installIcon(String path) {
    // A path without a leading slash resolves against this class's package, so "x.png" is looked
    // up beside ImageLoader.
    URL imageURL = ImageLoader.class.getResource(path);
    if (imageURL != null) {
      return new ImageIcon(imageURL);
    }
    else {
      System.out.println("Couldn't load image file: " + path);
    }
    return null;
  }


  /**
   * Load the file icon "file/&lt;suffix&gt;.png", or return null if it is missing
   */
  public static Icon loadFIcon(String suffix) {
    // Unlike installIcon, a missing file icon returns null without logging anything.
    URL url = ImageLoader.class.getResource("file/" + suffix + ".png");
    if (url != null)
      return new ImageIcon(url);
    else
      return null;
  }


  /**
   * As a non-static inner class, an AdInfo can only be created through an ImageLoader instance.
   */
  public class AdInfo {
    int type;
    Icon adIcon;
    String description;
    String url;


    public AdInfo(int type, Icon adIcon, String description, String url) {
      this.type = type;
      this.adIcon = adIcon;
      this.description = description;
      this.url = url;
    }


    public Icon getAdIcon() {
      return adIcon;
    }


    public String getDescription() {
      return description;
    }


    public String getUrl() {
      return url;
    }


    public int getType() {
      return type;
    }


  }


}
