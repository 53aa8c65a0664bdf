/*
 * Loads an image from the class path into an icon and falls back to an empty icon when anything
 * fails.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.ImageIcon;

public final class IconManager
{ public static ImageIcon getIcon(String filename)
  { try (InputStream in = ClassLoader.getSystemResourceAsStream(filename))
    { ByteArrayOutputStream baos = new ByteArrayOutputStream();
      copyInputStreamtoOutputStream(in, baos);

      return new ImageIcon(baos.toByteArray());
    }
    catch (Exception e)
    { return new ImageIcon();
    }
  }

  private static void copyInputStreamtoOutputStream(InputStream in, OutputStream out)
  { try
    { byte[] b = new byte[1024];
      int n;

      while ((n = in.read(b)) >= 0)
      { out.write(b, 0, n);
      }
    }
    catch (IOException e)
    { }
  }
}
