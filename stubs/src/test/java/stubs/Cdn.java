// Stand-in for the image CDN (cdn.example): the pictures the data names (shields, covers, banners) are not
// had here, so each .png/.jpg path answers a small placeholder PNG, one solid disc in a colour that the
// file name picks, so that different pictures tell apart.
package stubs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

public final class Cdn extends Service {
    public Cdn() {
        super("cdn");
    }

    @Override
    protected Response handle(Request request) throws Exception {
        if (!request.method.equals("GET") || !request.path.matches(".*\\.(png|jpe?g)$")) return null;
        String name = request.path.substring(request.path.lastIndexOf('/') + 1);
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.7f, 0.85f));
        g.fillOval(4, 4, 88, 88);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Response(200, "image/png", out.toByteArray());
    }
}
