// Stand-in for Minecraft 1.20.1's ItemStack.
package net.minecraft.world.item;

public class ItemStack {

    /**
     * The empty stack holds a null item here, while the game uses air.
     */
    public static final ItemStack f_41583_ = new ItemStack(null);

    public final Item item;
    public int count = 1;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean m_150930_(Item item) {
        return !m_41619_() && this.item == item;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }
}
