// Stand-in for Brigadier.
package com.mojang.brigadier;

import java.util.*;
import java.util.function.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final Node<S> root = new Node<>("", null);

    public void register(Node<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> c = new CommandContext<>(source, new HashMap<>());
        Command<S> command = walk(input, c).command;
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return command.run(c);
    }

    /**
     * Returns a plain list at once; Brigadier's getCompletionSuggestions gives a CompletableFuture
     * of Suggestions.
     */
    public List<String> complete(String input, S source) throws CommandSyntaxException {
        int space = input.lastIndexOf(' ');
        String typed = input.substring(space + 1);
        CommandContext<S> c = new CommandContext<>(source, new HashMap<>());
        List<String> out = new ArrayList<>();
        for (Node<S> child : walk(input.substring(0, Math.max(0, space)), c).children) {
            if (child.type == null && child.name.startsWith(typed)) out.add(child.name);
            if (child.suggester != null) out.addAll(child.suggester.apply(c, typed));
        }
        return out;
    }

    private Node<S> walk(String input, CommandContext<S> c) throws CommandSyntaxException {
        StringReader r = new StringReader(input);
        Node<S> node = root;
        while (r.pos < input.length()) {
            if (node != root) r.pos++;
            // Takes the first child, in the order added, whose requirement passes and that is an
            // argument or a literal matching the next word, without backtracking; Brigadier
            // prefers a matching literal and tries the other candidates.
            node = node.children.stream().filter(n -> n.requirement.test(c.getSource()) && (n.type != null || (input + " ").startsWith(n.name + " ", r.pos)))
                .findFirst().orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command"));
            if (node.type == null) r.pos += node.name.length();
            else c.args().put(node.name, node.type.parse(r));
        }
        return node;
    }

    public interface Command<S> { int run(CommandContext<S> c) throws CommandSyntaxException; }
    public interface ArgumentType { Object parse(StringReader r) throws CommandSyntaxException; }

    public static class StringReader {
        public final String text;
        public int pos;

        StringReader(String text) { this.text = text; }

        public String word() { return read(text.indexOf(' ', pos)); }

        public String read(int end) {
            String read = text.substring(pos, end < 0 ? text.length() : end);
            pos += read.length();
            return read;
        }
    }

    public static class Node<S> {
        final String name;
        final ArgumentType type;
        final List<Node<S>> children = new ArrayList<>();
        Predicate<S> requirement = s -> true;
        Command<S> command;
        BiFunction<CommandContext<S>, String, List<String>> suggester;

        public Node(String name, ArgumentType type) { this.name = name; this.type = type; }

        public Node<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
        public Node<S> then(Node<S> child) { children.add(child); return this; }
        public Node<S> executes(Command<S> command) { this.command = command; return this; }
        public Node<S> suggests(BiFunction<CommandContext<S>, String, List<String>> suggester) { this.suggester = suggester; return this; }
    }
}
