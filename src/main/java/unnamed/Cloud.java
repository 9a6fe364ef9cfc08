package unnamed;

public final class Cloud {
    public int x, y, dx, dy, velocity, velocityX, velocityY, speed, age, state, frame, type, imageIndex, layer, width, height;
    public byte facing;

    public Cloud() {
    }

    public Cloud(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Cloud(int x, int y, int imageIndex) {
        this(x, y);
        this.imageIndex = imageIndex;
    }

    public Cloud(int x, int y, int width, int height) {
        this(x, y);
        this.width = width;
        this.height = height;
    }
}
