package cn.com.calvera.backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.imageio.ImageIO;

/** A captcha: 4 random characters drawn with java.awt into a PNG, sent as Base64. */
final class Captcha {

    /** No 0/O, 1/I/L: characters a user can tell apart. */
    private static final String ALPHABET = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    final String text;
    final String pngBase64;

    private Captcha(String text, String pngBase64) {
        this.text = text;
        this.pngBase64 = pngBase64;
    }

    static Captcha create() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) text.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        return new Captcha(text.toString(), draw(text.toString()));
    }

    /** Case does not matter. */
    static boolean matches(String expected, String typed) {
        return expected != null && typed != null && expected.equalsIgnoreCase(typed.trim());
    }

    private static String draw(String text) {
        int w = 100, h = 40;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(240, 240, 235));
        g.fillRect(0, 0, w, h);
        g.setStroke(new BasicStroke(1.2f));
        for (int i = 0; i < 6; i++) {
            g.setColor(randomColor(150, 220));
            g.drawLine(RANDOM.nextInt(w), RANDOM.nextInt(h), RANDOM.nextInt(w), RANDOM.nextInt(h));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < text.length(); i++) {
            AffineTransform saved = g.getTransform();
            int x = 10 + i * 22, y = 30;
            g.rotate(Math.toRadians(RANDOM.nextInt(41) - 20), x + 8, y - 10);
            g.setColor(randomColor(20, 120));
            g.drawString(String.valueOf(text.charAt(i)), x, y);
            g.setTransform(saved);
        }
        for (int i = 0; i < 40; i++) {
            img.setRGB(RANDOM.nextInt(w), RANDOM.nextInt(h), randomColor(100, 200).getRGB());
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static Color randomColor(int from, int to) {
        return new Color(from + RANDOM.nextInt(to - from), from + RANDOM.nextInt(to - from), from + RANDOM.nextInt(to - from));
    }
}
