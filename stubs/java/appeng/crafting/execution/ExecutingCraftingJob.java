package appeng.crafting.execution;
// Stand-in for AE2's running crafting job: executions left per pattern, and the outputs still awaited.

import appeng.api.crafting.IPatternDetails;
import appeng.crafting.inv.ListCraftingInventory;

import java.util.*;

public class ExecutingCraftingJob {
    final Map<IPatternDetails, TaskProgress> tasks = new HashMap<>();
    final ListCraftingInventory waitingFor = new ListCraftingInventory();

    static class TaskProgress {
        long value;
    }
}
