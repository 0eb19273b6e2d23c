/*
 * Holds the point list of one placed board and persists it under a Drawings list, with one child
 * per point holding x, y and colour keys. The server handlers change savedPoints directly and call
 * setChanged so that the list gets saved.
 */
package com.dravidex.whiteboard.block.entity;

import com.dravidex.whiteboard.util.DrawPoint;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class WhiteboardBlockEntity extends BlockEntity {

    public WhiteboardBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.WHITEBOARD_BLOCK_ENTITY, pos, state);
    }

    public final List<DrawPoint> savedPoints = new ArrayList<>();

    @Override
    protected void saveAdditional(ValueOutput output) {
        ValueOutput.ValueOutputList listValue = output.childrenList("Drawings");

        for (DrawPoint pt : savedPoints) {
            // 每个点写入一个子节点
            ValueOutput child = listValue.addChild();
            child.putInt("x", pt.x());
            child.putInt("y", pt.y());
            child.putInt("c", pt.color());
        }
        super.saveAdditional(output);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // The list is cleared first, so a repeated load replaces the points and does not duplicate
        // them.
        savedPoints.clear();
        for (ValueInput childInput : input.childrenListOrEmpty("Drawings")) {
            int x = childInput.getIntOr("x", 0);
            int y = childInput.getIntOr("y", 0);
            // Missing entries fall back to position 0,0 and opaque black (alpha 0xFF).
            int c = childInput.getIntOr("c", 0xFF000000);
            savedPoints.add(new DrawPoint(x, y, c));
        }
    }
}
