#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (cwd = project basedir), after android-res.sh.
#  1. Copies every file under src/main/java and stubs/ into target/src; kotlinc and javac compile target/src.
#  2. Registers every @AutoService(X::class) class among them in target/classes/META-INF/services/<X>,
#     so java.util.ServiceLoader finds it.
set -euo pipefail
T=target
rm -rf $T/src $T/classes/META-INF/services
mkdir -p $T/src $T/classes/META-INF/services
for root in src/main/java stubs; do
  [ -d $root ] || continue
  tar -C $root -cf - . | tar -C $T/src -xf -
done

{ grep -rlE '^@AutoService\(' $T/src --include='*.kt' || true; } | while read -r f; do
  pkg=$(sed -n 's/^package \([a-zA-Z0-9_.]*\).*/\1/p' "$f" | head -1)
  sed -n 's/^@AutoService(\([A-Za-z0-9_.]*\)::class).*class \([A-Za-z0-9_]*\).*/\1 \2/p;
          /^@AutoService(\([A-Za-z0-9_.]*\)::class)$/{s/^@AutoService(\([A-Za-z0-9_.]*\)::class)$/\1/;h;n;
          s/.*class \([A-Za-z0-9_]*\).*/\1/;H;x;s/\n/ /p}' "$f" |
  while read -r iface impl; do
    full=$(sed -n "s/^import \([a-zA-Z0-9_.]*\.$iface\)\$/\1/p" "$f" | head -1)
    echo "$pkg.$impl" >> "$T/classes/META-INF/services/${full:-$pkg.$iface}"
  done
done
echo "stage-sources.sh: $(find $T/src -type f | wc -l) source files staged," \
  "$(cat $T/classes/META-INF/services/* 2>/dev/null | wc -l) service providers registered"
