#!/usr/bin/env bash
# Stand-in for the picture host, which can't be had here: python3's http.server serves the
# placeholder pictures in stubs/pictures/ at the folder that res/values/strings.xml names
# (image_folder, http://localhost:8000/). Each picture is one solid colour.
exec python3 -m http.server 8000 --bind 127.0.0.1 --directory "$(dirname "$0")/pictures"
