package unnamed;

/* A point with the state of a cloud, drop or particle; (x, y, width, height) is a rectangle. */
public final class Cloud {
    public int x, y, dx, dy, velocity, speed, age, state, frame, type, imageIndex, layer, width, height;
    public byte facing;

    public Cloud() {
    }

    public Cloud(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** The third value is what the callers read as image index, frame, type or velocity. */
    public Cloud(int x, int y, int value) {
        this(x, y);
        this.imageIndex = this.frame = this.type = this.velocity = value;
    }

    public Cloud(int x, int y, int width, int height) {
        this(x, y);
        this.width = width;
        this.height = height;
    }
}
